package o;

import android.opengl.GLES31;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Moves an o.Operand's floats to and from its 2D-array texture, layer by layer (RGBA32F packs four planes in a layer). */
public final class Operands {
    private Operands() {
    }

    private static int channels(Operand operand) {
        return operand.getFormat() == GLES31.GL_R32F ? 1 : 4;
    }

    private static int layers(Operand operand) {
        return operand.getFormat() == GLES31.GL_RGBA32F ? operand.getDepth() / 4 : operand.getDepth();
    }

    public static void write(Operand operand, float[] data) {
        int layerSize = channels(operand) * operand.getWidth() * operand.getHeight();
        int format = channels(operand) == 1 ? GLES31.GL_RED : GLES31.GL_RGBA;
        FloatBuffer buffer = ByteBuffer.allocateDirect(4 * layerSize).order(ByteOrder.nativeOrder()).asFloatBuffer();
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY, operand.getId());
        for (int layer = 0; layer < layers(operand) && layer * layerSize < data.length; layer++) {
            buffer.clear();
            buffer.put(data, layer * layerSize, Math.min(layerSize, data.length - layer * layerSize));
            buffer.rewind();
            GLES31.glTexSubImage3D(GLES31.GL_TEXTURE_2D_ARRAY, 0, 0, 0, layer, operand.getWidth(), operand.getHeight(), 1,
                    format, GLES31.GL_FLOAT, buffer);
        }
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY, 0);
    }

    public static float[] read(Operand operand) {
        int pixels = operand.getWidth() * operand.getHeight();
        int layerSize = channels(operand) * pixels;
        float[] result = new float[layers(operand) * layerSize];
        FloatBuffer buffer = ByteBuffer.allocateDirect(16 * pixels).order(ByteOrder.nativeOrder()).asFloatBuffer();
        int[] framebuffer = new int[1];
        GLES31.glGenFramebuffers(1, framebuffer, 0);
        GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, framebuffer[0]);
        for (int layer = 0; layer < layers(operand); layer++) {
            GLES31.glFramebufferTextureLayer(GLES31.GL_FRAMEBUFFER, GLES31.GL_COLOR_ATTACHMENT0, operand.getId(), 0, layer);
            buffer.clear();
            GLES31.glReadPixels(0, 0, operand.getWidth(), operand.getHeight(), GLES31.GL_RGBA, GLES31.GL_FLOAT, buffer);
            for (int i = 0; i < layerSize; i++) {
                // A one-channel texture keeps the red value of each RGBA pixel read.
                result[layer * layerSize + i] = buffer.get(channels(operand) == 1 ? 4 * i : i);
            }
        }
        GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, 0);
        GLES31.glDeleteFramebuffers(1, framebuffer, 0);
        return result;
    }
}
