package o;

/**
 * The XZ check of ID 0: no check bytes are stored, so nothing is computed.
 */
public class NoneCheck extends Check {

    public NoneCheck() {
        this.size = 0;
        this.name = "None";
    }

    @Override
    public void update(byte[] bArr, int i, int i2) {
    }

    @Override
    public byte[] finish() {
        return new byte[0];
    }
}
