/*
 * Converts branch immediates in 16-byte instruction bundles between relative and absolute form,
 * adding the bundle's stream position when encoding and subtracting it when decoding. Position
 * carries across calls.
 */
package common;

import o.ByteFilter;

public final class RelativeAddressFilter
implements ByteFilter {
    /**
     * Indexed by the bundle's 5-bit template, each entry is a bit mask of which of the three slots
     * to examine.
     */
    private static final int[] OPCODE_MASKS = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4, 6, 6, 0, 0, 7,
            7, 4, 4, 0, 0, 4, 4, 0, 0};
    private final boolean encoding;
    private int position;

    public RelativeAddressFilter(boolean encoding, int position) {
        this.encoding = encoding;
        this.position = position;
    }

    @Override
    public int filter(byte[] buffer, int offset, int length) {
        int index;
        // Each 16-byte bundle starts with a 5-bit template followed by three 41-bit slots.
        for (index = offset; index <= offset + length - 16; index += 16) {
            int slotMask = OPCODE_MASKS[buffer[index] & 31];
            // Slot bits start after the 5 template bits, and each later slot is 41 bits further
            // on.
            int bitPos = 5;
            for (int slot = 0; slot < 3; ++slot) {
                if ((slotMask >>> slot & 1) != 0) {
                    // Example for the third slot, with bitPos 87: bytePos 10 and bitShift 7, so
                    // six little-endian bytes from byte 10 cover the whole slot.
                    int bytePos = bitPos >>> 3;
                    int bitShift = bitPos & 7;
                    long raw = 0L;
                    for (int j = 0; j < 6; ++j) {
                        raw |= ((long)buffer[index + bytePos + j] & 255L) << j * 8;
                    }
                    long instruction = raw >>> bitShift;
                    // Only slots whose bits 37 to 40 equal 5 and whose bits 9 to 11 are zero are
                    // rewritten.
                    if ((instruction >>> 37 & 15L) == 5L && (instruction >>> 9 & 7L) == 0L) {
                        // Joins the 20-bit field at bit 13 with the sign bit at bit 36 into 21
                        // bits, then scales it by 16 to a byte distance.
                        int source = (((int)(instruction >>> 36) & 1) << 20 | (int)(instruction >>> 13 & 1048575L)) << 4;
                        long target = (this.encoding ? source + (this.position + index - offset) : source - (this.position + index - offset)) >>> 4;
                        // Bits below the slot belong to the previous slot or the template and are
                        // copied back unchanged from raw.
                        long lowBits = (1 << bitShift) - 1;
                        for (int j = 0; j < 6; ++j) {
                            // The mask clears bits 13 to 32 and bit 36 before the converted value
                            // is inserted; all other instruction bits are kept.
                            buffer[index + bytePos + j] = (byte)(((instruction & ~0x11ffffe000L | (target & 1048575L) << 13
                                    | (target & 1048576L) << 16) << bitShift | lowBits & raw) >>> j * 8);
                        }
                    }
                }
                bitPos += 41;
            }
        }
        // A tail shorter than 16 bytes is left for a later call and is not counted.
        int processed = index - offset;
        this.position += processed;
        return processed;
    }
}
