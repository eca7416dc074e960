/*
 * Computes a 64-bit table-driven CRC as a Check: the static block builds a 256-entry table from
 * the reflected polynomial, update folds bytes in one at a time starting from all ones, and finish
 * emits eight bytes and resets for reuse.
 */
package o;

public class Crc64 extends Check {

    private static final long[] CRC_TABLE = new long[256];

    private long crc = 0xFFFFFFFFFFFFFFFFL;

    static {
        for (int i = 0; i < CRC_TABLE.length; ++i) {
            long r = i;
            for (int j = 0; j < 8; ++j)
                if ((r & 1) == 1)
                    r = (r >>> 1) ^ 0xC96C5795D7870F42L;
                else
                    r >>>= 1;

            CRC_TABLE[i] = r;
        }
    }

    public Crc64() {
        this.size = 8;
        this.name = "CRC64";
    }

    @Override
    public void update(byte[] b, int off, int len) {
        // Each step indexes the table with the low byte of crc XOR the input byte, masked to
        // 0..255 so negative bytes work.
        for (int i = off; i < off + len; ++i)
            this.crc = CRC_TABLE[(b[i] ^ (int) this.crc) & 0xFF]
                    ^ (this.crc >>> 8);
    }

    @Override
    public byte[] finish() {
        long ret = this.crc;
        this.crc = 0xFFFFFFFFFFFFFFFFL;

        // Little-endian bytes of the inverted CRC
        byte[] buf = new byte[8];
        for (int i = 0; i < 8; ++i)
            buf[i] = (byte) (~ret >> (i * 8));

        return buf;
    }
}
