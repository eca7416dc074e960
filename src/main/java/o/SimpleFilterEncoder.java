package o;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.FinishableOutputStream;

/** xz's BCJEncoder: a branch-call-jump filter's id, its properties (the start offset, if any) and its output. */
class SimpleFilterEncoder implements FilterEncoder {
    private final FilterOptions options;
    private final long filterId;

    SimpleFilterEncoder(FilterOptions options, long filterId) {
        this.options = options;
        this.filterId = filterId;
    }

    @Override
    public byte[] getFilterProperties() {
        int offset = options.startOffset;
        if (offset == 0) {
            return new byte[0];
        }
        // The start offset as four little-endian bytes.
        return new byte[] {(byte) offset, (byte) (offset >>> 8), (byte) (offset >>> 16), (byte) (offset >>> 24)};
    }

    @Override
    public FinishableOutputStream wrapOutputStream(FinishableOutputStream out, ArrayCache arrayCache) {
        return options.getOutputStream(out, arrayCache);
    }

    @Override
    public boolean supportsFlushing() {
        return false;
    }

    @Override
    public long getFilterId() {
        return filterId;
    }
}
