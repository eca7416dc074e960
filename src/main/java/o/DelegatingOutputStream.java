/*
 * Passes every write, flush and close straight to the wrapped stream, adding no buffering or state
 * of its own; write(byte[]) is overridden so a whole array reaches out in one call.
 */
package o;

import java.io.IOException;
import java.io.OutputStream;

import org.tukaani.xz.FinishableOutputStream;

/**
 * Forwards all calls to another {@link java.io.OutputStream}.
 */
public class DelegatingOutputStream extends FinishableOutputStream {

    /**
     * Protected and not final, so subclasses can reach or swap the target stream.
     */
    protected OutputStream out;

    public DelegatingOutputStream(OutputStream out) {
        this.out = out;
    }

    @Override
    public void close() throws IOException {
        out.close();
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        out.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }
}
