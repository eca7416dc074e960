/*
 * Rewrites the 24-bit word offset of each flagged 32-bit little-endian word, adding the word's
 * stream position when encoding and subtracting it when decoding. Because position persists across
 * calls, chunks must be fed in stream order.
 */
package common;

import o.ByteFilter;

public final class AbsoluteAddressFilter
implements ByteFilter {
    private final boolean encoding;
    private int position;

    public AbsoluteAddressFilter(boolean encoding, int start) {
        this.encoding = encoding;
        // The stored position runs 8 bytes ahead of each word's own stream offset.
        this.position = start + 8;
    }

    @Override
    public int filter(byte[] buffer, int offset, int length) {
        int index;
        // Only whole 4-byte words are visited, so 1 to 3 trailing bytes stay untouched and are
        // left out of the returned count.
        for (index = offset; index <= length + offset - 4; index += 4) {
            // Words whose top byte is 235 carry a 24-bit word offset in their lower three bytes.
            if ((buffer[index + 3] & 255) == 235) {
                int address = ((buffer[index + 2] & 255) << 16 | (buffer[index + 1] & 255) << 8 | buffer[index] & 255) << 2;
                // Example when encoding with start 0: field 1 at the first word gives address 4,
                // plus position 8, is 12, and 12 >>> 2 stores 3.
                int converted = (this.encoding ? address + (this.position + index - offset) : address - (this.position + index - offset)) >>> 2;
                buffer[index + 2] = (byte)(converted >>> 16);
                buffer[index + 1] = (byte)(converted >>> 8);
                buffer[index] = (byte)converted;
            }
        }
        int processed = index - offset;
        this.position += processed;
        return processed;
    }
}
