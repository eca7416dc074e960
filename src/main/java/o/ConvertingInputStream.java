package o;

import java.io.InputStream;

import org.tukaani.xz.simple.SimpleFilter;

/** The filtering input stream under the name o.SingleByteFilterOptions and o.FourByteFilterOptions use. */
public class ConvertingInputStream extends SimpleFilterInputStream {
    public ConvertingInputStream(InputStream in, SimpleFilter filter) {
        super(in, filter);
    }
}
