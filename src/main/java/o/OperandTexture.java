/*
 * Wraps an OpenGL ES 3.1 two-dimensional array texture that holds float data, one layer per depth
 * slice. The constructor allocates fixed single-level storage and can upload data layer by layer.
 * bindImage then attaches all layers to an image unit, and release deletes the texture. Reads and
 * writes go through Operands. Every GL call here needs a current context on the calling thread.
 */
package o;

import android.opengl.GLES31;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OperandTexture implements Operand {

    public final int width;
    public final int height;
    public final int depth;

    public final int byteSize;

    public final int textureId;

    public final int internalFormat;

    /**
     * The size array is read as four values: index 0 is ignored, index 1 is depth, index 2 is
     * height and index 3 is width. Any other length throws before a GL object is created. Only
     * R32F gets a single-channel transfer format; every other format is uploaded as RGBA.
     */
    public OperandTexture(int[] size, float[] data, int mtype) {
        internalFormat = mtype;
        int mTypeglf = (mtype == GLES31.GL_R32F ? GLES31.GL_RED : GLES31.GL_RGBA);

        if (size.length == 4) {
            width = size[3];
            height = size[2];
            depth = size[1];
            // With size {1, 8, 4, 4} this gives 4*4*8 floats at 4 bytes each, or 512 bytes,
            // whatever the format.
            byteSize = width * height * depth * 4; // support only FLOAT data type
        }
        else
            throw new RuntimeException("Wrong OperandBuffer size !");

        int[] textureHandle = new int[1];
        GLES31.glGenTextures(1, textureHandle, 0);
        // A handle of 0 means generation failed, so construction stops before any storage is
        // allocated.
        if (textureHandle[0] == 0) {
            throw new RuntimeException("Can not create texture !!!");
        }

        if (data==null)
        {
            GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY, textureHandle[0]);
            // Storage is fixed here at one mip level, so later uploads can replace contents but
            // cannot resize the texture.
            GLES31.glTexStorage3D(GLES31.GL_TEXTURE_2D_ARRAY, 1, mtype, width, height, depth);
            for (int layer=0; layer<depth; layer++)
                GLES31.glTexSubImage3D(GLES31.GL_TEXTURE_2D_ARRAY, 0,0,0,layer,width,height,1, mTypeglf, GLES31.GL_FLOAT,0);
            GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY, 0);
        }

        if (data != null) {
            // RGBA32F packs four planes into each layer
            final int nplanes = (internalFormat == GLES31.GL_RGBA32F ? 4 : 1), chunk = nplanes;
            FloatBuffer buffer =  ByteBuffer.allocateDirect(4*chunk*width * height).order(ByteOrder.nativeOrder()).asFloatBuffer();
            GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY, textureHandle[0]);
            GLES31.glTexStorage3D(GLES31.GL_TEXTURE_2D_ARRAY, 1, mtype, width, height, depth);
            for (int layer=0; layer<depth/nplanes; layer++) {
                // The first rewind lets put overwrite the previous layer. The second resets the
                // position after put so GL reads the layer from its start.
                buffer.rewind();
                buffer.put(data, layer*nplanes*width * height , nplanes*width * height);
                buffer.rewind();
                GLES31.glTexSubImage3D(GLES31.GL_TEXTURE_2D_ARRAY, 0,0,0,layer,width,height,1, mTypeglf, GLES31.GL_FLOAT,buffer);
            }
            GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY, 0);
        }

        textureId = textureHandle[0];
    }

    public static OperandTexture newR32F(int[] size) {
        return new OperandTexture(size,null, GLES31.GL_R32F);
    }

    public static OperandTexture newRgba16F(int[] size) {
        return new OperandTexture(size,null, GLES31.GL_RGBA16F);
    }

    @Override
    public int getFormat() {
        return internalFormat;
    }

    @Override
    public void write(float[] arg) {
        Operands.write(this, arg);
    }

    @Override
    public int getId() {
        return textureId;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void bindImage(int argnum, int memmodel) {
        // Binds level 0 with layered set to true, so all layers are attached starting from layer
        // 0. memmodel is the access mode, and the image format matches the storage format.
        GLES31.glBindImageTexture(argnum, textureId, 0, true, 0, memmodel, internalFormat);
    }

    @Override
    public int getDepth() {
        return depth;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getBatch() {
        // Always 0; nothing in this texture tracks a batch dimension.
        return 0;
    }

    @Override
    public int getByteSize() {
        return this.byteSize;
    }

    @Override
    public void release() {
        // Only the GL texture is freed; textureId still holds the deleted name afterwards.
        GLES31.glDeleteTextures(1, new int[] {textureId}, 0);
    }

    @Override
    public String toString() {
        return "OperandTexture{ c = " + depth + " h = " + height + " w = " + width + " mType = " +
        (internalFormat == GLES31.GL_R32F ? "GLES31.GL_R32F" : (internalFormat == GLES31.GL_RGBA32F ? "GLES31.GL_RGBA32F" : (internalFormat == GLES31.GL_RGBA16F ? "GLES31.GL_RGBA16F" : "UNKNOWN"))) + '}';
    }

    @Override
    public float[] read() {
        return Operands.read(this);
    }
}
