package o;

/** A GPU tensor of the GL compute helpers (o.OperandTexture, o.ConvolutionOp): its size, texture and data. */
public interface Operand {
    int getFormat();

    void write(float[] data);

    int getId();

    int getWidth();

    void bindImage(int argnum, int memmodel);

    int getDepth();

    int getHeight();

    int getBatch();

    int getByteSize();

    void release();

    float[] read();
}
