package app;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Filter stream that treats the read limit given to mark() as a hard end. Once that many bytes
 * have been read or skipped, reads return -1 until reset() is called.
 */
public class MarkLimitedInputStream extends FilterInputStream {
    /**
     * The number of bytes which can still be read before the read limit of
     * the last {@code mark()} is reached, or {@code Integer.MIN_VALUE} if
     * no mark is active.
     */
    private int availableBytes = Integer.MIN_VALUE;
    /**
     * Constructs a new {@code MarkLimitedInputStream}.
     *
     * @param proxy the underlying {@link InputStream}
     */
    public MarkLimitedInputStream(InputStream proxy) {
        super(proxy);
    }
    /**
     * Marks the current position in the input stream.
     *
     * @param readlimit the maximum number of bytes to be read before the
     *                  mark is invalidated.
     */
    @Override
    public void mark(int readlimit) {
        synchronized(this) {
            in.mark(readlimit);
            // Example: after mark(10) and four bytes read, availableBytes is 6. A request for 100
            // bytes is then cut to 6, and the read after that returns -1.
            availableBytes = readlimit;
        }
    }
    /**
     * Reads a single byte from the input stream.
     *
     * @return a single byte read from the input stream, or -1 if the end of
     * the stream or the mark limit has been reached.
     * @throws IOException if an I/O error occurs
     */
    @Override
    public int read() throws IOException {
        if (limit(1L) == -1L) {
            return -1;
        }
        int c = in.read();
        consume(1);
        return c;
    }
    /**
     * Reads bytes from the input stream into the supplied buffer.
     *
     * @param buffer the buffer to be read into
     * @param offset the offset in which to save the read bytes
     * @param size   the maximum number of bytes to be read into the buffer
     * @return the number of bytes which were read into the buffer, or -1 if
     * the end of the stream or the mark limit has been reached
     * @throws IOException if an I/O error occurs
     */
    @Override
    public int read(byte[] buffer, int offset, int size) throws IOException {
        int c = (int) limit(size);
        if (c == -1) {
            return -1;
        }
        // A negative size passes through limit unchanged and reaches the underlying read.
        c = in.read(buffer, offset, c);
        // When the underlying read returns -1, consume leaves the remaining count untouched.
        consume(c);
        return c;
    }
    /**
     * Resets the read position in this stream to the position at which
     * {@code mark()} was called and clears the mark limit.
     *
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void reset() throws IOException {
        synchronized(this) {
            in.reset();
            // reset() drops the limit entirely. A new mark() is needed to impose one again.
            availableBytes = Integer.MIN_VALUE;
        }
    }
    /**
     * Skips the specified number of bytes in the input stream.
     *
     * @param byteCount the number of bytes to skip
     * @return the number of bytes actually skipped
     * @throws IOException if an I/O error occurs
     */
    @Override
    public long skip(long byteCount) throws IOException {
        byteCount = limit(byteCount);
        if (byteCount == -1) {
            // At the limit, skip reports 0 bytes skipped instead of -1.
            return 0;
        }
        long c = in.skip(byteCount);
        consume(c);
        return c;
    }
    /**
     * Returns the number of available bytes, capped by the remaining mark
     * limit if a mark is active.
     *
     * @return the number of available bytes
     * @throws IOException if an I/O error occurs
     */
    @Override
    public int available() throws IOException {
        return (availableBytes == Integer.MIN_VALUE) ?
                super.available() : Math.min(availableBytes, super.available());
    }
    private long limit(long byteCount) {
        // A remaining count of zero means the limit is reached. It is checked before the no-mark
        // sentinel.
        if (availableBytes == 0) {
            return -1;
        } else if (availableBytes != Integer.MIN_VALUE && byteCount > availableBytes) {
            byteCount = availableBytes;
        }
        return byteCount;
    }
    private void consume(long c) {
        if (availableBytes != Integer.MIN_VALUE && c != -1) {
            availableBytes -= c;
        }
    }
}
