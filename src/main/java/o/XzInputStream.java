package o;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import common.DecompressingInputStream;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.CorruptedInputException;
import org.tukaani.xz.XZFormatException;
import org.tukaani.xz.XZIOException;

/**
 * Decompresses one or more concatenated .xz Streams. Four-byte blocks of
 * zero padding between Streams are skipped; any other data after a Stream
 * that is not a valid Stream is reported as corrupt input.
 */
public class XzInputStream extends InputStream {
    private final ArrayCache arrayCache;
    private InputStream in;
    private final int memoryLimit;
    private final boolean verifyCheck;
    private DecompressingInputStream blockDecoder;
    private boolean endReached = false;
    private IOException pendingException = null;

    private final byte[] singleByte = new byte[1];

    /**
     * memoryLimit and verifyCheck are kept so that every later Stream is read with the same
     * settings.
     */
    public XzInputStream(InputStream in, int memoryLimit) throws IOException {
        this(in, memoryLimit, true);
    }

    public XzInputStream(InputStream in, int memoryLimit, boolean verifyCheck)
            throws IOException {
        this(in, memoryLimit, verifyCheck, ArrayCache.getDefaultCache());
    }

    public XzInputStream(InputStream in, int memoryLimit, boolean verifyCheck,
                         ArrayCache arrayCache)
            throws IOException {
        this.arrayCache = arrayCache;
        this.in = in;
        this.memoryLimit = memoryLimit;
        this.verifyCheck = verifyCheck;
        blockDecoder = new DecompressingInputStream(in, memoryLimit, verifyCheck, arrayCache);
    }

    /**
     * Looks for the next .xz Stream after the current one, skipping zero
     * padding. Sets endReached when the input is exhausted.
     */
    private void nextStreamIfAny() throws IOException {
        final DataInputStream inData = new DataInputStream(in);
        final byte[] buf = new byte[12];

        // Padding is read in groups of four. A clean end of input is only accepted at a group
        // boundary. A group cut short makes readFully throw EOFException.
        while (inData.read(buf, 0, 1) != -1) {
            inData.readFully(buf, 1, 3);

            // Stream padding is a multiple of four zero bytes.
            if (buf[0] == 0 && buf[1] == 0 && buf[2] == 0 && buf[3] == 0)
                continue;

            // Read the rest of the Stream Header.
            inData.readFully(buf, 4, 8);
            try {
                blockDecoder = new DecompressingInputStream(
                        in, memoryLimit, verifyCheck, buf, arrayCache);
                return;
            } catch (XZFormatException e) {
                throw new CorruptedInputException("Garbage after a valid "
                        + "XZ Stream");
            }
        }

        endReached = true;
    }

    public int available() throws IOException {
        if (in == null)
            throw new XZIOException("Stream closed");

        if (pendingException != null)
            throw pendingException;

        // Returns 0 between Streams, because no reader is open then.
        return blockDecoder == null ? 0 : blockDecoder.available();
    }

    public void close() throws IOException {
        close(true);
    }

    public void close(boolean closeInput) throws IOException {
        if (in != null) {
            if (blockDecoder != null) {
                // Passing false leaves the shared input open, so only closeInput decides whether
                // it gets closed.
                blockDecoder.close(false);
                blockDecoder = null;
            }

            try {
                if (closeInput)
                    in.close();
            } finally {
                in = null;
            }
        }
    }

    public int read() throws IOException {
        // Masking maps the byte to 0..255, so -1 can only mean end of input.
        return read(singleByte, 0, 1) == -1 ? -1 : singleByte[0] & 0xFF;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        // The off + len < 0 test catches int overflow, e.g. off = 1, len = Integer.MAX_VALUE.
        if (off < 0 || len < 0 || off + len < 0 || off + len > b.length)
            throw new IndexOutOfBoundsException();

        // A zero-length read returns 0 before the closed, pending-error and end checks run.
        if (len == 0)
            return 0;

        if (in == null)
            throw new XZIOException("Stream closed");

        if (pendingException != null)
            throw pendingException;

        if (endReached)
            return -1;

        int size = 0;

        while (len > 0) {
            try {
                if (blockDecoder == null) {
                    // The next Stream is opened only when more bytes are still wanted.
                    nextStreamIfAny();
                    if (endReached)
                        return size == 0 ? -1 : size;
                }

                final int ret = blockDecoder.read(b, off, len);

                if (ret > 0) {
                    size += ret;
                    off += ret;
                    len -= ret;
                } else if (ret == -1) {
                    // End of one Stream is not end of input. The next pass looks for a following
                    // Stream.
                    blockDecoder = null;
                }
            } catch (IOException e) {
                // Some data was already decompressed, so the exception is
                // kept and thrown again on the next call to this method.
                pendingException = e;
                if (size == 0)
                    throw e;

                break;
            }
        }

        return size;
    }
}
