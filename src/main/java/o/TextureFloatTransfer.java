/*
 * Copies floats between a GPU texture and Java arrays by running a compute shader that moves
 * texels between the image and a buffer object. Each method derives a channel count and format
 * strings from the texture's internal format and patches a shader template with them and the
 * texture offset. It then dispatches over a grid sized by ComputeUtils, waits for the GPU and
 * deletes its buffer and program. Each call compiles its own program and needs a current GL
 * context that supports compute.
 */
package o;

import android.opengl.GLES20;
import android.opengl.GLES31;

import com.fenriro.utils.ComputeUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TextureFloatTransfer {
    public static float[] readTexture(ComputeTexture texture) {
        boolean isRgba;
        // Only the two internal-format values tested here count as four-channel; every other
        // format is handled one float per texel.
        if (texture.getInternalFormat() != 34836 && texture.getInternalFormat() != 34842) {
            isRgba = false;
        } else {
            isRgba = true;
        }

        int components;
        if (isRgba) {
            components = 4;
        } else {
            components = 1;
        }

        // The length is counted in floats, so dividing by the channel count gives the number of
        // elements; for example, a length of 4096 in a four-channel format sizes the grid for 1024
        // elements.
        ComputeSizes sizes = ComputeUtils.detectComputeSizes(texture.getWidth(), texture.getHeight(), texture.getLength() / components);
        String textureFormat;
        if (texture.getInternalFormat() == 33326) {
            textureFormat = "r32f";
        } else if (texture.getInternalFormat() == 34842) {
            textureFormat = "rgba16f";
        } else {
            textureFormat = "rgba32f";
        }

        String bufferType;
        if (isRgba) {
            bufferType = "vec4";
        } else {
            bufferType = "float";
        }

        String shader = ComputeUtils.readShader("shaders/utils/test_texture_2_buffer.glsl").replace("format_texture", textureFormat).replace("format_buffer", bufferType);
        if (isRgba) {
            // For four-channel reads, the .r swizzle is stripped from the template so the whole
            // texel, not just its first channel, reaches the vec4 buffer.
            shader = shader.replace(".r", "");
        }

        // The offset is also converted to elements before it is pasted in: an offset of 8 with
        // four channels becomes IN_OFFSET 2.
        int program = GlUtils.createComputeProgram(ComputeUtils.setupPrecisionAndLayout(shader, sizes).replace("IN_OFFSET", Integer.toString(texture.getOffset() / components)));
        int paramsLocation = GLES31.glGetUniformLocation(program, "paramsC");
        // Width and height go to the shader's paramsC uniform, and the last two slots are sent as
        // zero.
        int[] params = new int[]{texture.getWidth(), texture.getHeight(), 0, 0};
        int[] buffers = new int[1];
        GLES31.glGenBuffers(1, buffers, 0);
        GLES31.glBindBuffer(37074, buffers[0]);
        GLES31.glBufferData(37074, texture.getByteSize(), null, 35050);
        GLES31.glBindBuffer(37074, 0);
        int bufferId = buffers[0];
        GLES31.glUseProgram(program);
        // Image unit 0 and buffer binding 1 have to agree with the bindings declared in the loaded
        // shader.
        GLES31.glBindImageTexture(0, texture.getTextureId(), 0, true, 0, 35000, texture.getInternalFormat());
        GLES31.glBindBufferBase(37074, 1, bufferId);
        GLES20.glUniform4iv(paramsLocation, 1, params, 0);
        GLES31.glDispatchCompute(sizes.groupsX, sizes.groupsY, sizes.groupsZ);
        // Every barrier bit is set (-1), then glFinish blocks until the dispatch ends, so the
        // buffer read below sees the shader's output.
        GLES31.glMemoryBarrier(-1);
        GlUtils.checkGlError(" getFloatsFromTexture.glDispatchCompute() ");
        GLES31.glFinish();
        float[] result = GlBuffers.readFloats(bufferId, texture.getByteSize(), 4);
        GLES31.glUseProgram(0);
        GLES31.glDeleteBuffers(1, buffers, 0);
        GLES31.glDeleteProgram(program);
        return result;
    }

    public static void writeTexture(ComputeTexture texture, float[] values) {
        boolean isRgba;
        if (texture.getInternalFormat() != 34836 && texture.getInternalFormat() != 34842) {
            isRgba = false;
        } else {
            isRgba = true;
        }

        int components;
        if (isRgba) {
            components = 4;
        } else {
            components = 1;
        }

        ComputeSizes sizes = ComputeUtils.detectComputeSizes(texture.getWidth(), texture.getHeight(), texture.getLength() / components);
        String textureFormat;
        if (texture.getInternalFormat() == 33326) {
            textureFormat = "r32f";
        } else if (texture.getInternalFormat() == 34842) {
            textureFormat = "rgba16f";
        } else {
            textureFormat = "rgba32f";
        }

        String bufferType;
        if (isRgba) {
            bufferType = "vec4";
        } else {
            bufferType = "float";
        }

        String shader = ComputeUtils.readShader("shaders/utils/test_buffer_2_texture.glsl").replace("format_texture", textureFormat).replace("format_buffer", bufferType);
        int program = GlUtils.createComputeProgram(ComputeUtils.setupPrecisionAndLayout(shader, sizes).replace("OUT_OFFSET", Integer.toString(texture.getOffset() / components)));
        int paramsLocation = GLES31.glGetUniformLocation(program, "paramsC");
        int[] params = new int[]{texture.getWidth(), texture.getHeight(), 0, 0};
        int byteSize = values.length * 4;
        // GL copies from native memory, so a direct native-order buffer of four bytes per float is
        // used (256 values need 1024 bytes), and rewind resets the position to 0 after put so the
        // upload starts at the first value.
        FloatBuffer data = ByteBuffer.allocateDirect(byteSize).order(ByteOrder.nativeOrder()).asFloatBuffer();
        data.put(values).rewind();
        int[] buffers = new int[1];
        GLES31.glGenBuffers(1, buffers, 0);
        int bufferId = buffers[0];
        GLES31.glBindBuffer(37074, buffers[0]);
        GLES31.glBufferData(37074, byteSize, data, 35045);
        GLES31.glBindBuffer(37074, 0);
        GLES31.glUseProgram(program);
        GLES31.glBindBufferBase(37074, 0, bufferId);
        // The indices are swapped compared with readTexture: buffer binding 0 is the source and
        // image unit 1 is the destination, matching the write shader.
        GLES31.glBindImageTexture(1, texture.getTextureId(), 0, true, 0, 35001, texture.getInternalFormat());
        GLES20.glUniform4iv(paramsLocation, 1, params, 0);
        GLES31.glDispatchCompute(sizes.groupsX, sizes.groupsY, sizes.groupsZ);
        GLES31.glMemoryBarrier(-1);
        GlUtils.checkGlError(" setFloatsToTexture.glDispatchCompute() ");
        GLES31.glFinish();
        // The buffer and program are deleted here, so nothing GL-side outlives the call.
        GLES31.glDeleteBuffers(1, buffers, 0);
        GLES31.glDeleteProgram(program);
    }
}
