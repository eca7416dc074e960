/*
 * Splits written bytes into chunks of up to 65536 bytes on the wrapped stream. Each chunk is a
 * type byte, then the size minus one as a 16-bit big-endian value, then the data. A single zero
 * byte, written by finish or close, ends the output. The buffer is borrowed from the ArrayCache
 * and returned after that end marker. The first IOException is stored and rethrown by every later
 * call.
 */
package o;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Objects;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.FinishableOutputStream;
import org.tukaani.xz.XZIOException;

class ChunkedOutputStream
extends FinishableOutputStream {
    private final ArrayCache encoder;
    private final byte[] buffer;
    private int pendingSize = 0;
    private boolean isFirstChunk = true;
    private boolean finished = false;
    private IOException exception = null;
    private final byte[] singleByte = new byte[1];
    private FinishableOutputStream out;
    private final DataOutputStream dataOut;

    ChunkedOutputStream(FinishableOutputStream out, ArrayCache encoder) {
        Objects.requireNonNull(out);
        this.out = out;
        this.dataOut = new DataOutputStream(out);
        this.encoder = encoder;
        // The contents need not be zeroed, since only the first pendingSize bytes are ever written
        // out.
        this.buffer = encoder.getByteArray(65536, false);
    }

    private void writeEndMarker() throws IOException {
        if (this.exception != null) {
            throw this.exception;
        }
        if (this.finished) {
            throw new XZIOException("Stream finished or closed");
        }
        try {
            if (this.pendingSize > 0) {
                this.writeChunk();
            }
            this.out.write(0);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
        this.finished = true;
        // The buffer goes back to the cache only after the end marker succeeded, and finished then
        // blocks any further write that would use it.
        this.encoder.putArray(this.buffer);
    }

    private void writeChunk() throws IOException {
        // Type byte 1 marks the first chunk and 2 marks every later one.
        this.dataOut.writeByte(this.isFirstChunk ? 1 : 2);
        // Storing the size minus one lets a full 65536-byte chunk fit as 0xFFFF, while a 1-byte
        // chunk is written as 0.
        this.dataOut.writeShort(this.pendingSize - 1);
        this.dataOut.write(this.buffer, 0, this.pendingSize);
        this.pendingSize = 0;
        this.isFirstChunk = false;
    }

    @Override
    public void finish() throws IOException {
        if (!this.finished) {
            this.writeEndMarker();
            try {
                this.out.finish();
            } catch (IOException e) {
                this.exception = e;
                throw e;
            }
        }
    }

    @Override
    public void close() throws IOException {
        if (this.out != null) {
            if (!this.finished) {
                try {
                    this.writeEndMarker();
                } catch (IOException ignored) {
                    // a failure is kept in exception and rethrown below
                }
            }
            try {
                this.out.close();
            } catch (IOException e) {
                // A close failure is kept only if no earlier error was stored, so the first cause
                // is the one rethrown.
                if (this.exception == null) {
                    this.exception = e;
                }
            }
            // With out set to null, a second close skips straight to rethrowing any stored error.
            this.out = null;
        }
        if (this.exception != null) {
            throw this.exception;
        }
    }

    @Override
    public void flush() throws IOException {
        if (this.exception != null) {
            throw this.exception;
        }
        if (this.finished) {
            throw new XZIOException("Stream finished or closed");
        }
        try {
            if (this.pendingSize > 0) {
                // Flushing emits the partial buffer as its own chunk, so chunks can be shorter
                // than 65536 bytes.
                this.writeChunk();
            }
            this.out.flush();
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public void write(int b) throws IOException {
        this.singleByte[0] = (byte)b;
        this.write(this.singleByte, 0, 1);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws IOException {
        int copySize;
        if (off < 0 || len < 0 || off + len < 0 || off + len > buf.length) {
            throw new IndexOutOfBoundsException();
        }
        if (this.exception != null) {
            throw this.exception;
        }
        if (this.finished) {
            throw new XZIOException("Stream finished or closed");
        }
        while (len > 0) {
            try {
                copySize = Math.min(65536 - this.pendingSize, len);
                System.arraycopy(buf, off, this.buffer, this.pendingSize, copySize);
                off += copySize;
                len -= copySize;
                this.pendingSize += copySize;
                // A chunk goes out each time the buffer fills. A 70000-byte write sends one
                // 65536-byte chunk and leaves 4464 bytes pending.
                if (this.pendingSize != 65536) continue;
                this.writeChunk();
                continue;
            } catch (IOException e) {
                this.exception = e;
                throw e;
            }
        }
    }
}
