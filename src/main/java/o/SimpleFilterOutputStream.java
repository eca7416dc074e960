package o;

import java.io.IOException;

import org.tukaani.xz.FinishableOutputStream;
import org.tukaani.xz.UnsupportedOptionsException;
import org.tukaani.xz.XZIOException;
import org.tukaani.xz.simple.SimpleFilter;

/**
 * xz's SimpleOutputStream (package-private there): writes through a branch-call-jump filter. Bytes the filter can't
 * convert yet wait for more; finishing writes them as they are. It can't be flushed.
 */
public class SimpleFilterOutputStream extends FinishableOutputStream {
    private static final int FILTER_BUF_SIZE = 4096;

    private FinishableOutputStream out;
    private final SimpleFilter filter;
    private final byte[] filterBuf = new byte[FILTER_BUF_SIZE];
    private int pos = 0;
    private int unfiltered = 0;
    private IOException exception = null;
    private boolean finished = false;
    private final byte[] tempBuf = new byte[1];

    public SimpleFilterOutputStream(FinishableOutputStream out, SimpleFilter filter) {
        if (out == null) {
            throw new NullPointerException();
        }
        this.out = out;
        this.filter = filter;
    }

    @Override
    public void write(int b) throws IOException {
        tempBuf[0] = (byte) b;
        write(tempBuf, 0, 1);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws IOException {
        if (off < 0 || len < 0 || off + len < 0 || off + len > buf.length) {
            throw new IndexOutOfBoundsException();
        }
        if (exception != null) {
            throw exception;
        }
        if (finished) {
            throw new XZIOException("Stream finished or closed");
        }
        while (len > 0) {
            int copySize = Math.min(len, FILTER_BUF_SIZE - (pos + unfiltered));
            System.arraycopy(buf, off, filterBuf, pos + unfiltered, copySize);
            off += copySize;
            len -= copySize;
            unfiltered += copySize;
            int filtered = filter.code(filterBuf, pos, unfiltered);
            unfiltered -= filtered;
            try {
                out.write(filterBuf, pos, filtered);
            } catch (IOException e) {
                exception = e;
                throw e;
            }
            pos += filtered;
            if (pos + unfiltered == FILTER_BUF_SIZE) {
                System.arraycopy(filterBuf, pos, filterBuf, 0, unfiltered);
                pos = 0;
            }
        }
    }

    private void writePending() throws IOException {
        if (exception != null) {
            throw exception;
        }
        try {
            out.write(filterBuf, pos, unfiltered);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
        finished = true;
    }

    @Override
    public void flush() throws IOException {
        throw new UnsupportedOptionsException("Flushing is not supported");
    }

    @Override
    public void finish() throws IOException {
        if (!finished) {
            writePending();
            try {
                out.finish();
            } catch (IOException e) {
                exception = e;
                throw e;
            }
        }
    }

    @Override
    public void close() throws IOException {
        if (out != null) {
            if (!finished) {
                try {
                    writePending();
                } catch (IOException e) {
                    // The close below still runs; the first error is the one thrown.
                }
            }
            try {
                out.close();
            } catch (IOException e) {
                if (exception == null) {
                    exception = e;
                }
            }
            out = null;
        }
        if (exception != null) {
            throw exception;
        }
    }
}
