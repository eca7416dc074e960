package o;

import java.io.InputStream;

/**
 * Filter options with a unit size of 4, using a four-byte converter.
 */
public class FourByteFilterOptions extends FilterOptions {
    public FourByteFilterOptions() {
        super(4);
    }

    @Override
    public InputStream getInputStream(InputStream in, ArrayPool cache) {
        // False builds the decoding converter for reading; true below builds the encoding one.
        return new ConvertingInputStream(in, new FourByteConverter(false, startOffset));
    }

    @Override
    public ChainedOutputStream getOutputStream(ChainedOutputStream out, ArrayPool cache) {
        return new ConvertingOutputStream(out, new FourByteConverter(true, startOffset));
    }

    @Override
    FilterEncoder getFilterEncoder() {
        // Seven is the filter id written for this filter.
        return new SimpleFilterEncoder(this, 7L);
    }
}
