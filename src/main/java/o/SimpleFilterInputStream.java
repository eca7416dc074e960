package o;

import java.io.IOException;
import java.io.InputStream;

import org.tukaani.xz.XZIOException;
import org.tukaani.xz.simple.SimpleFilter;

/**
 * xz's SimpleInputStream (package-private there): reads through a branch-call-jump filter. Bytes the filter can't convert
 * yet (an instruction cut by the buffer's end) wait for more input; at the end of input they pass as they are.
 */
public class SimpleFilterInputStream extends InputStream {
    private static final int FILTER_BUF_SIZE = 4096;

    private InputStream in;
    private final SimpleFilter filter;
    private final byte[] filterBuf = new byte[FILTER_BUF_SIZE];
    private int pos = 0;
    private int filtered = 0;
    private int unfiltered = 0;
    private boolean endReached = false;
    private IOException exception = null;
    private final byte[] tempBuf = new byte[1];

    public SimpleFilterInputStream(InputStream in, SimpleFilter filter) {
        if (in == null) {
            throw new NullPointerException();
        }
        this.in = in;
        this.filter = filter;
    }

    @Override
    public int read() throws IOException {
        return read(tempBuf, 0, 1) == -1 ? -1 : (tempBuf[0] & 0xFF);
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        if (off < 0 || len < 0 || off + len < 0 || off + len > buf.length) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }
        if (in == null) {
            throw new XZIOException("Stream closed");
        }
        if (exception != null) {
            throw exception;
        }
        try {
            int size = 0;
            while (true) {
                int copySize = Math.min(filtered, len);
                System.arraycopy(filterBuf, pos, buf, off, copySize);
                pos += copySize;
                filtered -= copySize;
                off += copySize;
                len -= copySize;
                size += copySize;
                // At the buffer's end, the pending bytes move to its start.
                if (pos + filtered + unfiltered == FILTER_BUF_SIZE) {
                    System.arraycopy(filterBuf, pos, filterBuf, 0, filtered + unfiltered);
                    pos = 0;
                }
                if (len == 0 || endReached) {
                    return size > 0 ? size : -1;
                }
                int inSize = in.read(filterBuf, pos + filtered + unfiltered, FILTER_BUF_SIZE - (pos + filtered + unfiltered));
                if (inSize == -1) {
                    endReached = true;
                    filtered = unfiltered;
                    unfiltered = 0;
                } else {
                    unfiltered += inSize;
                    filtered = filter.code(filterBuf, pos, unfiltered);
                    unfiltered -= filtered;
                }
            }
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int available() throws IOException {
        if (in == null) {
            throw new XZIOException("Stream closed");
        }
        if (exception != null) {
            throw exception;
        }
        return filtered;
    }

    @Override
    public void close() throws IOException {
        if (in != null) {
            try {
                in.close();
            } finally {
                in = null;
            }
        }
    }
}
