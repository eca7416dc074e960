/*
 * Describes one mip level of a GL texture: its size and channel count copied from a dimensions
 * array, the level index, and the id and format of the wrapped GlTexture. It binds the texture as
 * a shader image through GLES31 and leaves float reads and writes to TextureDataIo. release does
 * nothing, so the underlying texture is not freed here.
 */
package o;

import android.opengl.GLES31;

public class TextureDescriptor implements TextureHandle {
    public final int index;
    public final int channels;
    public final int width;
    public final int height;
    public final GlTexture texture;

    public TextureDescriptor(GlTexture texture, int[] dimensions, int mipMapLevel) {
        // Only indices 1 to 3 are read (height, width, channels), so the array needs at least four
        // elements and index 0 is ignored.
        this.channels = dimensions[3];
        this.height = dimensions[1];
        this.width = dimensions[2];
        this.texture = texture;
        this.index = mipMapLevel;
    }

    @Override
    public int getChannels() {
        return channels;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getTextureId() {
        return texture.textureId;
    }

    @Override
    public int getIndex() {
        return index;
    }

    // four bytes per float element
    @Override
    public int getByteSize() {
        // For example, 3 channels at 32x64 gives 3*32*64*4 = 24576 bytes.
        return channels * height * width * 4;
    }

    @Override
    public void bindImage(int stage, int typeOfTexture) {
        // Binds mip level 0 as layered from layer 0, with typeOfTexture as the access mode and the
        // texture's own format.
        GLES31.glBindImageTexture(stage, texture.textureId, 0, true, 0, typeOfTexture, texture.format);
    }

    @Override
    public float[] readData() {
        return TextureDataIo.readData(this);
    }

    @Override
    public void writeData(float[] values) {
        TextureDataIo.writeData(this, values);
    }

    @Override
    public int getFormat() {
        return texture.format;
    }

    @Override
    public void release() {

    }
}
