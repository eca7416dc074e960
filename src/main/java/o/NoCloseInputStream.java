/*
 * Wraps a stream so that close() is ignored and the underlying stream stays open.
 */
package o;

import java.io.FilterInputStream;
import java.io.InputStream;

public class NoCloseInputStream extends FilterInputStream {

    public NoCloseInputStream(InputStream in) {
        super(in);
    }

    @Override
    public void close() {
        // do not close
    }
}
