package o;

import java.io.InputStream;

/**
 * Filter options with a unit size of 1, using a single-byte converter.
 */
public class SingleByteFilterOptions extends FilterOptions {
    public SingleByteFilterOptions() {
        super(1);
    }

    @Override
    public InputStream getInputStream(InputStream in, ArrayPool cache) {
        // False decodes on read; true encodes on write.
        return new ConvertingInputStream(in, new SingleByteConverter(false, startOffset));
    }

    @Override
    public ChainedOutputStream getOutputStream(ChainedOutputStream out, ArrayPool cache) {
        return new ConvertingOutputStream(out, new SingleByteConverter(true, startOffset));
    }

    @Override
    FilterEncoder getFilterEncoder() {
        // Four is the filter id written for this filter.
        return new SimpleFilterEncoder(this, 4L);
    }
}
