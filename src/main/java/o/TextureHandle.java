package o;

/** A GPU tensor kept in one mip level of a 2D texture (o.TextureDescriptor): its size, texture and data. */
public interface TextureHandle {
    int getChannels();

    int getHeight();

    int getWidth();

    int getTextureId();

    int getIndex();

    int getByteSize();

    void bindImage(int stage, int typeOfTexture);

    float[] readData();

    void writeData(float[] values);

    int getFormat();

    void release();
}
