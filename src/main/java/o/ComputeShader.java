/*
 * Builds a GLES 3.1 compute program from a named GLSL template and runs it over the bindings
 * described by a ShaderInfo. The constructor asks the subclass for its uniforms and shader name.
 * It then picks a dispatch size from the first output (or the first input) and uploads integer
 * uniforms to a uniform buffer when storageType is 0. Next it fills the template's placeholders
 * for precision, layout, mode, activation, parameters and bindings, and compiles the result.
 * dispatch binds the inputs, outputs and uniform buffer, launches the work and ends with a full
 * memory barrier. Construction, dispatch and release all issue GL calls, so each needs a current
 * GL context on the calling thread.
 */
package o;

import android.opengl.GLES31;

import com.fenriro.utils.ComputeUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class ComputeShader implements Releasable {
    /**
     * The constructor reads this to build the template, and each dispatch reads it again to bind
     * inputs and outputs.
     */
    public final ShaderInfo info;
    public final int mode;
    public final int storageType;

    public final int program;
    /**
     * This is 0 when storageType is not 0, because no buffer is created in that case.
     */
    public final int uniformBuffer;
    public final DispatchSize dispatchSize;

    /**
     * This is called from the constructor with an empty list. The order of additions fixes both
     * the order of the ints in the uniform buffer and the order of members in the generated
     * uniform block.
     */
    public abstract void collectUniforms(List<ShaderUniform> u, ShaderInfo info);

    public abstract String getShaderName();

    /**
     * collectUniforms and getShaderName run inside this constructor, before any subclass field
     * initializers. Their implementations must therefore not depend on the subclass's own fields.
     */
    public ComputeShader(int mode, int storageType, ShaderInfo info, int computeMode) {
        this.mode = mode;
        this.storageType = storageType;
        this.info = info;
        List<ShaderUniform> uniforms = new ArrayList<>();
        collectUniforms(uniforms, info);

        ShaderTemplate t = new ShaderTemplate(getShaderName(), computeMode);
        t.activation = info.activation;

        List<ShaderBufferBinding> inputs = info.inputs;
        t.inputs.addAll(inputs);
        List<ShaderBufferBinding> outputs = info.outputs;
        t.outputs.addAll(outputs);
        t.mode = mode;
        t.paramsMode = storageType;
        // Index 1 of workgroupSize feeds the width and index 0 feeds the height.
        t.inputWidth = info.workgroupSize[1];
        t.inputHeight = info.workgroupSize[0];

        t.uniforms.addAll(uniforms);

        // find compute size
        {
            // The first output decides the compute size, and the first input is used when there
            // are no outputs. With neither, get(0) throws IndexOutOfBoundsException.
            ShaderBufferBinding outBinding = t.outputs.isEmpty() ? t.inputs.get(0) : t.outputs.get(0);
            int channels = 1;
            // With computeMode 0 one channel is used. With computeMode 2 the channel count is
            // divided by 4, so 8 channels give 2, while 3 channels give 0 and Math.max raises that
            // to 1.
            if (computeMode != 0) {
                channels = outBinding.getChannels();
                if (computeMode == 2) {
                    channels /= 4;
                }
            }
            t.dispatchSize = ComputeUtils.detectComputeSizes(
                    outBinding.getSizeX(),
                    outBinding.getSizeY(),
                    Math.max(1, channels)
            );
        }
        dispatchSize = t.dispatchSize;
        // Only storageType 0 gets a GL uniform buffer. release checks the same condition before
        // deleting it.
        if (storageType != 0) { // parameters are not kept in a uniform buffer
            uniformBuffer = 0;
        } else { // uniform buffer
            int intCount = 0;
            for (int i = 0; i < uniforms.size(); i++) {
                if (!uniforms.get(i).isInt()) continue;
                intCount++;
            }
            // The int count is rounded up to a multiple of 16. For example, 5 ints become 16 (64
            // bytes), 17 become 32, and 0 stays 0.
            int inputsSize = (int) (Math.ceil(intCount / 16.0) * 16.0);
            // The buffer is direct and in native byte order, as the GLES buffer upload expects. A
            // new buffer starts zeroed, so the padding slots past the last int stay 0.
            ByteBuffer input = ByteBuffer.allocateDirect(inputsSize * 4).order(ByteOrder.nativeOrder());
            IntBuffer ui = input.asIntBuffer();
            for (int i = 0; i < uniforms.size(); i++) {
                ShaderUniform u = uniforms.get(i);
                if (!u.isInt()) continue;
                // Only int uniforms are written, in list order. Float uniforms are skipped here
                // and become constants in the shader instead.
                ui.put(u.intValue);
            }
            int[] buf = new int[1];
            GLES31.glGenBuffers(1, buf, 0);
            // The buffer is bound, filled once with GL_STATIC_DRAW and unbound again, so the
            // uniform buffer target is not left pointing at it.
            GLES31.glBindBuffer(GLES31.GL_UNIFORM_BUFFER, buf[0]);
            GLES31.glBufferData(GLES31.GL_UNIFORM_BUFFER, inputsSize * 4, input, GLES31.GL_STATIC_DRAW);
            GLES31.glBindBuffer(GLES31.GL_UNIFORM_BUFFER, 0);
            uniformBuffer = buf[0];
        }

        // generate shader
        if (t.dispatchSize == null) {
            throw new RuntimeException("Compute Size == null");
        }
        // The template's source name is resolved through its hashCode. A name with no entry in
        // ShaderSources.nameByHash stops construction.
        String methodName = ShaderSources.nameByHash.get(t.sourceName.hashCode());
        if (methodName == null) {
            throw new RuntimeException("Unknown shader");
        }
        String source = ShaderSources.source(methodName);
        StringBuilder sourceBuilder = new StringBuilder();
        List<String> lines = new LinkedList<>();
        // Each '\n' closes one entry of lines and is itself dropped. The newlines are restored
        // when the lines are joined back together before compiling.
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (c == '\n') {
                lines.add(sourceBuilder.toString());
                sourceBuilder.setLength(0);
            } else {
                sourceBuilder.append(c);
            }
        }
        // Each placeholder line is replaced with generated GLSL. The precision, layout and mode
        // substitutions are made on every build.
        t.replacePlaceholder(lines, "//[PRECISION]", "precision highp float;\nprecision highp int;\n");
        t.replacePlaceholder(lines, "//[LAYOUT]", t.dispatchSize.getLayout());
        t.replacePlaceholder(lines, "//[MODE]", t.mode == 0 ? "#define BUFFER" : "#define TEXTURE");
        // Activation 1 clamps at zero and 3 clamps to 0..6. Any other value except 4 leaves
        // //[RELU] in place, which GLSL reads as a line comment.
        if (t.activation == 1) { // relu
            t.replacePlaceholder(lines, "//[RELU]", " result = max(result, 0.0);");
        } else if (t.activation == 3) { // RELU6
            t.replacePlaceholder(lines, "//[RELU]", " result = min(max(result, 0.0), 6.0);");
        } else if (t.activation == 4) { // PReLU
            StringBuilder builder = new StringBuilder();
            // In buffer mode each alpha element is two uints, each unpacked into two halves,
            // giving a vec4 for slice gid.z. Texture mode loads that slice from the alpha image
            // instead.
            if (t.mode == 0) {
                builder.append("uvec2 unpackAlpha = alpha_data.elements[gid.z];\n");
                builder.append("vec4 alpha = vec4(unpackHalf2x16(unpackAlpha.x), unpackHalf2x16(unpackAlpha.y));\n");
            } else {
                builder.append("vec4 alpha = imageLoad(alpha_data, ivec3(0, 0, gid.z));\n");
            }
            builder.append("result = max(result, vec4(0.0)) + alpha * min(result, vec4(0.0));");
            t.replacePlaceholder(lines, "//[RELU]", builder.toString());
        }
        // For paramsMode 1 every "params." reference is rewritten to a bare name, and each uniform
        // is declared as a const in //[CONSTANTS].
        if (t.paramsMode == 1) { // parameters inlined as constants
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                if (line.contains("params.")) {
                    line = line.replaceAll("params.", "");
                    lines.set(i, line);
                }
            }
            StringBuilder constantsBuilder = new StringBuilder();
            for (ShaderUniform u : t.uniforms) {
                u.appendDeclaration(constantsBuilder);
            }
            t.replacePlaceholder(lines, "//[CONSTANTS]", constantsBuilder.toString());
        } else if (t.paramsMode == 0) { // parameters in a uniform block
            StringBuilder constantsBuilder = new StringBuilder();
            constantsBuilder.append("layout(std140, binding = 0) uniform inputUniform {\n");
            for (int i = 0; i < t.uniforms.size(); i++) {
                ShaderUniform u = t.uniforms.get(i);
                if (u.isInt()) {
                    if (u.isFloat) throw new RuntimeException("NO floats in Uniforms");
                    constantsBuilder.append("int  ").append(u.name).append(";   //").append(i).append("\n");
                }
            }
            constantsBuilder.append("} params;\n");
            for (int i = 0; i < t.uniforms.size(); i++) {
                ShaderUniform u = t.uniforms.get(i);
                if (u.isFloat) u.appendDeclaration(constantsBuilder);
            }
            t.replacePlaceholder(lines, "//[CONSTANTS]", constantsBuilder.toString());
        }
        t.emitBindings(lines, t.inputs, "IN_OFFSET");
        t.emitBindings(lines, t.outputs, "OUT_OFFSET");
        // A width other than 1 is written as a literal IN_SIZE_X define; a width of 1 goes through
        // emitSizeDefine instead. The height below follows the same rule.
        if (t.inputWidth != 1) {
            t.insertDefine(lines, "IN_SIZE_X", Integer.toString(t.inputWidth));
        } else {
            t.emitSizeDefine(lines, "IN_SIZE_X");
        }
        if (t.inputHeight != 1) {
            t.insertDefine(lines, "IN_SIZE_Y", Integer.toString(t.inputHeight));
        } else {
            t.emitSizeDefine(lines, "IN_SIZE_Y");
        }
        sourceBuilder = new StringBuilder();
        for (int l = 0; l < lines.size(); l++) {
            String line = lines.get(l);
            sourceBuilder.append(line).append("\n");
        }

        // compile
        this.program = ShaderCompiler.compile(sourceBuilder.toString());
    }

    /**
     * This hook does nothing by default. It runs after the inputs and outputs are bound and before
     * the uniform buffer is bound and the work is dispatched.
     */
    public void onDispatch(float[] u1, int[] u2, int[] u3) {
    }

    public final void dispatch(float[] u1, int[] u2, int[] u3) {
        GLES31.glUseProgram(program);
        List<ShaderBufferBinding> inputs = info.inputs;
        // input bindings start at 1
        int bindingId = 0;
        for (int i = 0; i < inputs.size(); i++) {
            ShaderBufferBinding binding = inputs.get(i);
            binding.bind(++bindingId, GLES31.GL_READ_ONLY);
        }
        List<ShaderBufferBinding> outputs = info.outputs;
        for (int i = 0; i < outputs.size(); i++) {
            ShaderBufferBinding output = outputs.get(i);
            output.bind(5 + i, GLES31.GL_WRITE_ONLY);
        }
        onDispatch(u1, u2, u3);
        // When storageType is not 0, uniformBuffer is 0, so index 0 is left with no buffer.
        GLES31.glBindBufferBase(GLES31.GL_UNIFORM_BUFFER, 0, uniformBuffer);
        GLES31.glDispatchCompute(dispatchSize.sizeX, dispatchSize.sizeY, dispatchSize.sizeZ);
        // -1 sets every barrier bit, so the shader's writes are visible to any later use before
        // the next GL command reads them.
        GLES31.glMemoryBarrier(-1);
    }

    @Override
    public void release() {
        // The uniform buffer is deleted only when one was created, which happens only for
        // storageType 0.
        GLES31.glDeleteProgram(program);
        if (storageType == 0) {
            GLES31.glDeleteBuffers(1, new int[]{uniformBuffer}, 0);
        }
    }

}
