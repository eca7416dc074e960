/*
 * Keeps three int keys that form a byte-wise stream cipher state. initKeys sets fixed starting
 * values and mixes in each password character through updateKeys. updateKeys advances all three
 * keys by one byte, and decryptByte derives the next keystream byte from keys[2]. The CRC table is
 * built once and shared by all instances.
 */
package lib;

public class ZipCryptoKeys
{
    private static final int[] crcTable;
    private final int[] keys;
    
    // CRC-32 lookup table for the reflected polynomial
    static {
        crcTable = new int[256];
        for (int i = 0; i < 256; ++i) {
            int n = i;
            for (int j = 0; j < 8; ++j) {
                final boolean b = (n & 0x1) == 0x1;
                n >>>= 1;
                if (b) {
                    n ^= 0xEDB88320;
                }
            }
            ZipCryptoKeys.crcTable[i] = n;
        }
    }
    
    public ZipCryptoKeys() {
        keys = new int[3];
    }
    
    public void initKeys(final char[] password) {
        keys[0] = 305419896;
        keys[1] = 591751049;
        keys[2] = 878082192;
        for (int i = 0; i < password.length; ++i) {
            this.updateKeys((byte)(password[i] & '\u00ff'));
        }
    }
    
    public void updateKeys(final byte b) {
        keys[0] = this.crc32(keys[0], b);
        keys[1] += (keys[0] & 0xFF);
        // Linear congruential step on keys[1] after adding the low byte of keys[0]; int arithmetic
        // wraps modulo 2^32.
        keys[1] = keys[1] * 134775813 + 1;
        final int[] state = keys;
        final int n = 2;
        // keys[2] is folded with the top byte of the freshly updated keys[1].
        state[n] = this.crc32(state[n], (byte)(keys[1] >> 24));
    }
    
    private int crc32(final int crc, final byte b) {
        // One table-driven CRC step: the low byte of crc XOR b picks the table entry, which is
        // XORed with crc shifted right by 8.
        return crc >>> 8 ^ ZipCryptoKeys.crcTable[(b ^ crc) & 0xFF];
    }
    
    public byte decryptByte() {
        final int variable = 0x2 | keys[2];
        // ORing with 2 sets bit 1; bits 8 to 15 of variable times (variable XOR 1) form the
        // keystream byte.
        return (byte)(variable * (variable ^ 0x1) >>> 8);
    }
}
