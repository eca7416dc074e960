package o;

import java.io.InputStream;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.FinishableOutputStream;

/**
 * The options of a branch-call-jump filter (xz's BCJOptions, whose encoder hook is package-private in org.tukaani.xz):
 * its start offset, its streams and its encoder.
 */
public abstract class FilterOptions {
    /** The filter's unit size in bytes. */
    final int alignment;
    int startOffset = 0;

    FilterOptions(int alignment) {
        this.alignment = alignment;
    }

    public abstract InputStream getInputStream(InputStream in, ArrayCache arrayCache);

    public abstract FinishableOutputStream getOutputStream(FinishableOutputStream out, ArrayCache arrayCache);

    abstract FilterEncoder getFilterEncoder();
}
