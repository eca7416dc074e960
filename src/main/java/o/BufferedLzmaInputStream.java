/*
 * Reads raw bytes from the wrapped stream into a 4096-byte buffer and passes them through
 * decoder.filter, which reports how many are ready. The buffer holds availableBytes ready bytes
 * from readPos, followed by pendingBytes that still wait for more input. At end of input the
 * pending bytes are released unfiltered. The first IOException is stored and rethrown by every
 * later read or available call.
 */
package o;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import org.tukaani.xz.XZIOException;

class BufferedLzmaInputStream
extends InputStream {
    private final byte[] buffer = new byte[4096];
    private int readPos = 0;
    private int availableBytes = 0;
    private int pendingBytes = 0;
    private boolean endReached = false;
    private IOException exception = null;
    private final byte[] singleByteBuf = new byte[1];
    /**
     * close sets this to null, and the read and available checks treat null as closed.
     */
    private InputStream in;
    private final ByteFilter decoder;

    BufferedLzmaInputStream(InputStream inputStream, ByteFilter decoder) {
        Objects.requireNonNull(inputStream);
        this.in = inputStream;
        this.decoder = decoder;
    }

    static int headerSize() {
        return 5;
    }

    @Override
    public int available() throws IOException {
        if (this.in == null) {
            throw new XZIOException("Stream closed");
        }
        if (this.exception != null) {
            throw this.exception;
        }
        return this.availableBytes;
    }

    @Override
    public void close() throws IOException {
        if (this.in != null) {
            try {
                this.in.close();
            } finally {
                this.in = null;
            }
        }
    }

    @Override
    public int read() throws IOException {
        if (this.read(this.singleByteBuf, 0, 1) == -1) {
            return -1;
        }
        return this.singleByteBuf[0] & 0xFF;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        int size;
        if (off < 0 || len < 0 || off + len < 0 || off + len > buf.length) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }
        if (this.in == null) {
            throw new XZIOException("Stream closed");
        }
        if (this.exception != null) {
            throw this.exception;
        }
        int size2 = 0;
        try {
            do {
                size = Math.min(this.availableBytes, len);
                System.arraycopy(this.buffer, this.readPos, buf, off, size);
                this.readPos += size;
                this.availableBytes -= size;
                off += size;
                len -= size;
                size2 += size;
                // When the ready and pending bytes reach the end of the buffer, they are moved to
                // index 0 so the next read from in has room.
                if (this.readPos + this.availableBytes + this.pendingBytes == 4096) {
                    System.arraycopy(this.buffer, this.readPos, this.buffer, 0, this.availableBytes + this.pendingBytes);
                    this.readPos = 0;
                }
                if (len == 0 || this.endReached) break;
                int bufferWriteAddress = this.readPos + this.availableBytes + this.pendingBytes;
                size = this.in.read(this.buffer, bufferWriteAddress, 4096 - bufferWriteAddress);
                if (size == -1) {
                    this.endReached = true;
                    // Bytes the filter never released are passed on as they are.
                    this.availableBytes = this.pendingBytes;
                    this.pendingBytes = 0;
                    continue;
                }
                this.pendingBytes += size;
                // The filter works in place from readPos. If 10 bytes are pending and it returns
                // 6, six become readable and four stay pending.
                this.availableBytes = this.decoder.filter(this.buffer, this.readPos, this.pendingBytes);
                this.pendingBytes -= this.availableBytes;
            } while (true);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
        // Since len was above zero, copying zero bytes means input ended with nothing left, which
        // is reported as -1.
        return size2 > 0 ? size2 : -1;
    }
}
