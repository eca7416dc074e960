/*
 * Decodes one XZ stream from an underlying input. It reads and checks the 12-byte stream header,
 * then decodes blocks one at a time, logging each block's sizes in an index checker. When a block
 * header gives way to the index, it verifies the index and the stream footer and marks the end. A
 * read error is kept and thrown again on later calls.
 */
package common;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import o.Check;
import o.IndexChecker;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.CorruptedInputException;
import org.tukaani.xz.XZIOException;
import org.tukaani.xz.common.DecoderUtil;
import org.tukaani.xz.common.StreamFlags;

public class DecompressingInputStream
extends InputStream {
    private BlockReader blockStream = null;
    /**
     * Collects each finished block's compressed and uncompressed sizes so the index and footer can
     * be checked against them.
     */
    private final IndexChecker integrityCheck = new IndexChecker();
    private final Check check;
    /**
     * Passed unchanged to every BlockReader this stream creates.
     */
    private final int checkType;
    private boolean endReached = false;
    private final ArrayCache options;
    private InputStream in;
    /**
     * Holds the first read failure so later available and read calls rethrow it instead of
     * decoding on.
     */
    private IOException exception = null;
    private final StreamFlags header;
    private final boolean relaxed;
    private final byte[] singleByte = new byte[1];

    /**
     * Defaults relaxed to true.
     */
    public DecompressingInputStream(InputStream in, int checkType) throws IOException {
        this(in, checkType, true);
    }

    public DecompressingInputStream(InputStream in, int checkType, boolean relaxed) throws IOException {
        this(in, checkType, relaxed, ArrayCache.getDefaultCache());
    }

    public DecompressingInputStream(InputStream in, int checkType, boolean relaxed, ArrayCache options) throws IOException {
        // Reads the header bytes from in before delegating, so the stream is already past the
        // header when construction finishes.
        this(in, checkType, relaxed, DecompressingInputStream.readHeaderBytes(in), options);
    }

    public DecompressingInputStream(InputStream in, int checkType, boolean relaxed, byte[] headerBytes, ArrayCache options) throws IOException {
        this.options = options;
        this.in = in;
        this.checkType = checkType;
        this.relaxed = relaxed;
        // Throws if the bytes are not a valid stream header; the check type it names picks the
        // integrity check below.
        this.header = DecoderUtil.decodeStreamHeader(headerBytes);
        this.check = Check.getInstance(this.header.checkType);
    }

    private static byte[] readHeaderBytes(InputStream inputStream) throws IOException {
        byte[] headerBytes = new byte[12];
        // readFully fails if the input ends before all 12 bytes arrive.
        new DataInputStream(inputStream).readFully(headerBytes);
        return headerBytes;
    }

    private void verifyFooter() throws IOException {
        byte[] footerBytes = new byte[12];
        new DataInputStream(this.in).readFully(footerBytes);
        StreamFlags footer = DecoderUtil.decodeStreamFooter(footerBytes);
        // The footer must carry the same flags as the header, and its backwardSize must equal the
        // index size just verified.
        if (DecoderUtil.areStreamFlagsEqual(this.header, footer) && this.integrityCheck.getIndexSize() == footer.backwardSize) {
            return;
        }
        throw new CorruptedInputException("XZ Stream Footer does not match Stream Header");
    }

    @Override
    public int available() throws IOException {
        InputStream inputStream = this.in;
        if (inputStream != null) {
            IOException pending = this.exception;
            if (pending != null) {
                throw pending;
            }
            BlockReader blockReader = this.blockStream;
            // Reports only what the current block can give without blocking, so it is 0 between
            // blocks.
            int available = blockReader == null ? 0 : blockReader.available();
            return available;
        }
        throw new XZIOException("Stream closed");
    }

    @Override
    public void close() throws IOException {
        this.close(true);
    }

    /**
     * A second call does nothing because in is already null; passing false closes the block reader
     * but leaves the underlying input open.
     */
    public void close(boolean closeInput) throws IOException {
        if (this.in != null) {
            BlockReader blockReader = this.blockStream;
            if (blockReader != null) {
                blockReader.close();
                this.blockStream = null;
            }
            if (closeInput) {
                InputStream inputStream = this.in;
                try {
                    inputStream.close();
                }
                catch (Throwable throwable) {
                    // in is cleared even when closing it fails, so the stream counts as closed
                    // either way.
                    this.in = null;
                    throw throwable;
                }
            }
            this.in = null;
        }
    }

    @Override
    public int read() throws IOException {
        byte[] buffer = this.singleByte;
        // Masks the byte to 0..255 so a data byte is never confused with -1 for end of stream.
        int result = this.read(buffer, 0, 1) == -1 ? -1 : (buffer[0] & 255);
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int end = length + offset;
        // end < 0 catches offset + length overflowing int, which the later end <= buffer.length
        // test alone would miss.
        boolean outOfBounds = offset < 0 || length < 0 || end < 0;
        if (!outOfBounds && end <= buffer.length) {
            if (length == 0) {
                return 0;
            }
            InputStream inputStream = this.in;
            if (inputStream != null) {
                IOException pending = this.exception;
                if (pending != null) {
                    throw pending;
                }
                if (this.endReached) {
                    return -1;
                }
                int total = 0;
                while (length > 0) {
                    try {
                        // A new block reader is opened lazily; its constructor throws
                        // IndexReachedException when the next bytes are the index rather than a
                        // block header.
                        if (this.blockStream == null) {
                            BlockReader blockReader;
                            try {
                                blockReader = new BlockReader(this.in, this.check, this.relaxed, this.checkType, -1L, -1L, this.options);
                                this.blockStream = blockReader;
                            }
                            catch (IndexReachedException indexReached) {
                                // The index is checked against the recorded block sizes before the
                                // footer, which must follow directly after it.
                                this.integrityCheck.verify(this.in);
                                this.verifyFooter();
                                this.endReached = true;
                                // Data already copied during this call is returned first, and
                                // later calls return -1 because endReached is set.
                                return total > 0 ? total : -1;
                            }
                        }
                        int read = this.blockStream.read(buffer, offset, length);
                        if (read > 0) {
                            total += read;
                            offset += read;
                            length -= read;
                            continue;
                        }
                        // -1 means the block is exhausted, so its sizes are recorded and the next
                        // pass opens the next block; a 0 return simply loops.
                        if (read == -1) {
                            this.integrityCheck.addRecord(this.blockStream.getCompressedSize(), this.blockStream.getUncompressedSize());
                            this.blockStream = null;
                        }
                        continue;
                    }
                    catch (IOException readError) {
                        // With partial data, the bytes read so far are returned now and the saved
                        // error is thrown on the next call.
                        this.exception = readError;
                        if (total == 0) {
                            throw readError;
                        }
                    }
                    break;
                }
                return total;
            }
            throw new XZIOException("Stream closed");
        }
        throw new IndexOutOfBoundsException();
    }
}
