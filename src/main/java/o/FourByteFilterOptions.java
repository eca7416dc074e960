/*
 * XZ branch-conversion filter options for ARM code, whose instructions are four bytes, hence 4
 * passed to the superclass. Reads are wrapped with a decoding ARM converter and writes with an
 * encoding one, both starting at startOffset. 7L is the XZ filter id for ARM.
 */
package o;

import java.io.InputStream;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.FinishableOutputStream;
import org.tukaani.xz.simple.ARM;

public class FourByteFilterOptions extends FilterOptions {
    public FourByteFilterOptions() {
        super(4);
    }

    @Override
    public InputStream getInputStream(InputStream in, ArrayCache cache) {
        return new ConvertingInputStream(in, new ARM(false, startOffset));
    }

    @Override
    public FinishableOutputStream getOutputStream(FinishableOutputStream out, ArrayCache cache) {
        return new ConvertingOutputStream(out, new ARM(true, startOffset));
    }

    @Override
    FilterEncoder getFilterEncoder() {
        return new SimpleFilterEncoder(this, 7L);
    }
}
