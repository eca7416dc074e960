package o;

import java.util.zip.CRC32;

/**
 * CRC32 checksum whose digest is always 4 bytes.
 */
public class Crc32Digest extends Check {
    private final CRC32 crc = new CRC32();

    public Crc32Digest() {
        this.size = 4;
        this.name = "CRC32";
    }

    @Override // o.Check
    public void update(byte[] data, int offset, int length) {
        this.crc.update(data, offset, length);
    }

    // Returns the checksum as four little-endian bytes and resets the state.
    @Override // o.Check
    public byte[] finish() {
        long value = this.crc.getValue();
        // Least significant byte first: a value of 0x11223344 gives the bytes 44 33 22 11.
        byte[] bArr = {(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
        // The reset lets the next update start a new checksum without carrying over earlier data.
        this.crc.reset();
        return bArr;
    }
}
