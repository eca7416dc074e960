package o;

import java.io.InputStream;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.FinishableOutputStream;
import org.tukaani.xz.simple.X86;

/**
 * Filter options with a unit size of 1, using a single-byte converter.
 */
public class SingleByteFilterOptions extends FilterOptions {
    public SingleByteFilterOptions() {
        super(1);
    }

    @Override
    public InputStream getInputStream(InputStream in, ArrayCache cache) {
        // False decodes on read; true encodes on write.
        return new ConvertingInputStream(in, new X86(false, startOffset));
    }

    @Override
    public FinishableOutputStream getOutputStream(FinishableOutputStream out, ArrayCache cache) {
        return new ConvertingOutputStream(out, new X86(true, startOffset));
    }

    @Override
    FilterEncoder getFilterEncoder() {
        // Four is the filter id written for this filter.
        return new SimpleFilterEncoder(this, 4L);
    }
}
