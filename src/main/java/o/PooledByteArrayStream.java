/*
 * Extends ByteArrayOutputStream so its backing array is taken from and handed back to a
 * BufferPool. Each write first grows the buffer through the pool, copying existing bytes, and
 * close releases it.
 */
package o;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayStream extends ByteArrayOutputStream {

    private final BufferPool pool;

    public PooledByteArrayStream(BufferPool pool, int minSize) {
        this.pool = pool;
        // A floor of 256 applies, so a minSize of 10 still allocates 256 bytes.
        buf = pool.allocate(Math.max(minSize, 256), false);
    }

    @Override
    public void close() throws IOException {
        pool.release(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.release(buf);
    }

    private void ensureCapacity(int needed) {
        if (count + needed <= buf.length) {
            return;
        }

        // get a new buffer
        byte[] newBuf = pool.allocate((count + needed) * 2, false);
        System.arraycopy(buf, 0, newBuf, 0, count);

        // return the old one to the pool
        pool.release(buf);
        buf = newBuf;
    }

    @Override
    public void write(byte[] buffer, int offset, int len) {
        synchronized (this) {
            // Making room first means super.write never has to reallocate outside the pool.
            ensureCapacity(len);
            super.write(buffer, offset, len);
        }
    }

    @Override
    public void write(int oneByte) {
        synchronized (this) {
            ensureCapacity(1);
            super.write(oneByte);
        }
    }
}
