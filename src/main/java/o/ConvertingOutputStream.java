package o;

import org.tukaani.xz.FinishableOutputStream;
import org.tukaani.xz.simple.SimpleFilter;

/** The filtering output stream under the name o.SingleByteFilterOptions and o.FourByteFilterOptions use. */
public class ConvertingOutputStream extends SimpleFilterOutputStream {
    public ConvertingOutputStream(FinishableOutputStream out, SimpleFilter filter) {
        super(out, filter);
    }
}
