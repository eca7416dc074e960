package o;

import android.opengl.GLES31;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Moves an o.TextureHandle's floats to and from its texture's mip level (one to four channels). */
public final class TextureDataIo {
    private TextureDataIo() {
    }

    public static void writeData(TextureHandle handle, float[] values) {
        int[] formats = {GLES31.GL_RED, GLES31.GL_RG, GLES31.GL_RGB, GLES31.GL_RGBA};
        int format = formats[handle.getChannels() - 1];
        FloatBuffer buffer = ByteBuffer.allocateDirect(4 * values.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.rewind();
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, handle.getTextureId());
        GLES31.glTexSubImage2D(GLES31.GL_TEXTURE_2D, handle.getIndex(), 0, 0, handle.getWidth(), handle.getHeight(), format,
                GLES31.GL_FLOAT, buffer);
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, 0);
    }

    public static float[] readData(TextureHandle handle) {
        int pixels = handle.getWidth() * handle.getHeight();
        FloatBuffer buffer = ByteBuffer.allocateDirect(16 * pixels).order(ByteOrder.nativeOrder()).asFloatBuffer();
        int[] framebuffer = new int[1];
        GLES31.glGenFramebuffers(1, framebuffer, 0);
        GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, framebuffer[0]);
        GLES31.glFramebufferTexture2D(GLES31.GL_FRAMEBUFFER, GLES31.GL_COLOR_ATTACHMENT0, GLES31.GL_TEXTURE_2D,
                handle.getTextureId(), handle.getIndex());
        GLES31.glReadPixels(0, 0, handle.getWidth(), handle.getHeight(), GLES31.GL_RGBA, GLES31.GL_FLOAT, buffer);
        GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, 0);
        GLES31.glDeleteFramebuffers(1, framebuffer, 0);
        int channels = handle.getChannels();
        float[] values = new float[channels * pixels];
        for (int pixel = 0; pixel < pixels; pixel++) {
            for (int c = 0; c < channels; c++) {
                values[pixel * channels + c] = buffer.get(pixel * 4 + c);
            }
        }
        return values;
    }
}
