package o;

import java.io.InputStream;

import org.tukaani.xz.ArrayCache;

/**
 * Decoder side of a filter: the memory it needs and the stream that decodes through it.
 */
interface FilterDecoder extends FilterCoder {
    int getMemoryUsage();

    InputStream openInputStream(InputStream in, ArrayCache arrayCache);
}
