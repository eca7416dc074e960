/*
 * Reads fixed-size blocks from the wrapped stream and XOR-decodes each one with keystream words
 * from two tables that CipherTables builds from the constructor keys. Every read path goes through
 * ensureBlock, which loads and decodes a new block once position reaches blockLength. The byte
 * after each block is read ahead: it becomes the next block's first byte, and its absence marks
 * the current block as the last one, which is trimmed by the padding count stored in that block's
 * final byte.
 */
package o;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecodingInputStream extends FilterInputStream {

    private byte[] block;
    private long[] tableA;
    private long[] tableB;
    private int position;
    private int limit;
    /**
     * MAX_VALUE means the first byte has not yet been read from the wrapped stream.
     */
    private int blockSize = Integer.MAX_VALUE;
    private short keyIndex;
    private final int blockLength;

    public DecodingInputStream(InputStream in, int keyA1, int keyA2, short keyB1, int keyB2, int keyB3) throws IOException {
        super(in);
        // Clamps keyB1 to 4..8, so 2 gives 4 and 12 gives 8; one long supplies at most 8 key
        // bytes.
        blockLength = Math.min(Math.max(keyB1, 4), 8);
        block = new byte[blockLength];
        tableA = new long[4];
        tableB = new long[4];
        // Setting position equal to limit at blockLength makes the first read load a block.
        position = blockLength;
        limit = blockLength;

        tableA = CipherTables.expand(keyA1 ^ keyB3, blockLength ^ keyB3);
        tableB = CipherTables.expand(keyA2 ^ keyB3, keyB2 ^ keyB3);
    }

    @Override
    public int read() throws IOException {
        ensureBlock();
        if (position < limit) {
            return block[position++] & 0xff;
        }
        return -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        for (int i = off, ii = off + len; i < ii; i++) {
            ensureBlock();
            if (position < limit) {
                b[i] = block[position++];
            } else {
                // Returns -1 only when nothing was copied; otherwise it returns the count so far,
                // so off 0 and len 10 stopping at i=6 gives 6.
                return i == off ? -1 : len - (ii - i);
            }
        }
        return len;
    }

    @Override
    public long skip(long n) throws IOException {
        long i;
        for (i = 0; i < n; i++) {
            // Skipping by reading keeps the skipped bytes decoded, so the tables stay in step.
            if (read() == -1) {
                break;
            }
        }
        return i;
    }

    @Override
    public int available() throws IOException {
        ensureBlock();
        return limit - position;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    private void decodeBlock() {
        // The tables advance before every block, so blocks must be decoded strictly in stream
        // order.
        CipherTables.advance(tableA, tableB, keyIndex);
        for (int i = 0, ii = blockLength; i < ii; i++) {
            // Byte i takes byte i of the current table word, lowest byte first.
            block[i] = (byte) ((block[i] ^ (tableA[keyIndex] >> (i << 3)) & 0xffL));
        }
        // keyIndex cycles through the four table entries.
        keyIndex = (short) ((keyIndex + 1) % 4);
    }

    // Loads and decodes the next block once the current one is used up;
    // the final byte of the last block holds its padding length.
    private int ensureBlock() throws IOException {
        if (blockSize == Integer.MAX_VALUE) {
            blockSize = in.read();
        }
        if (position == blockLength) {
            block[0] = (byte) blockSize;
            if (blockSize < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int i = 1, l;
            // Loops because read may return fewer bytes than requested.
            for (; i < blockLength && (l = in.read(block, i, blockLength - i)) > 0; i += l) {
            }
            if (i < blockLength) {
                throw new IllegalStateException("unexpected block size");
            }
            decodeBlock();
            blockSize = in.read();
            position = 0;
            // With no following byte, 8-byte blocks ending in 3 leave 5 readable bytes.
            limit = blockSize < 0 ? blockLength - (((int) block[blockLength - 1]) & 0xff) : blockLength;
        }
        return limit;
    }
}
