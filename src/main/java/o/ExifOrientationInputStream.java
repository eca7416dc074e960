/*
 * Stream filter that splices a fixed EXIF block into an image stream and counts emitted bytes in
 * position. Bytes 0 and 1 come from the wrapped stream, bytes 2 through 30 from EXIF_HEADER, and
 * byte 31 is the orientation. From byte 32 on, the wrapped stream is read again, continuing from
 * its own third byte. Both read methods and skip advance the same counter, and since mark and
 * reset are refused, the counter only moves forward.
 */
package o;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an image stream and inserts an EXIF segment carrying the given orientation
 * after the first two bytes of the wrapped stream.
 */
public final class ExifOrientationInputStream extends FilterInputStream
{
    private static final byte[] EXIF_HEADER;
    private static final int EXIF_END = 29;
    private static final int ORIENTATION_OFFSET = 31;
    private final byte orientation;
    private int position;
    
    static {
        EXIF_HEADER = new byte[] { -1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0 };
    }
    
    /**
     * Only -1 to 8 is accepted. The value is stored as a byte and emitted as that byte.
     */
    public ExifOrientationInputStream(final InputStream inputStream, final int orientation) {
        super(inputStream);
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
        }
        this.orientation = (byte)orientation;
    }
    
    @Override
    public void mark(final int readLimit) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public int read() throws IOException {
        final int position = this.position;
        int result;
        // For example, position 2 returns EXIF_HEADER[0] and position 30 returns EXIF_HEADER[28],
        // the table's last entry.
        if (position >= 2 && position <= 31) {
            if (position == 31) {
                // Masking turns an orientation of -1, stored as byte 0xFF, into 255, so it is not
                // mistaken for end of stream.
                result = this.orientation & 0xFF;
            }
            else {
                result = (ExifOrientationInputStream.EXIF_HEADER[position - 2] & 0xFF);
            }
        }
        else {
            result = super.read();
        }
        // The counter moves only when a byte was actually produced, so reaching end of stream
        // leaves it unchanged.
        if (result != -1) {
            ++this.position;
        }
        return result;
    }
    
    @Override
    public int read(final byte[] buffer, final int offset, final int length) throws IOException {
        final int position = this.position;
        int bytesRead;
        if (position > 31) {
            bytesRead = super.read(buffer, offset, length);
        }
        else {
            int count;
            if (position == 31) {
                buffer[offset] = this.orientation;
                count = 1;
            }
            else {
                if (position < 2) {
                    count = super.read(buffer, offset, 2 - position);
                }
                else {
                    // Copying stops at the orientation slot. At position 5 with length 100, count
                    // is min(26, 100) = 26, and position ends at 31.
                    count = Math.min(31 - position, length);
                    System.arraycopy(ExifOrientationInputStream.EXIF_HEADER, this.position - 2, buffer, offset, count);
                }
            }
            bytesRead = count;
        }
        if (bytesRead > 0) {
            this.position += bytesRead;
        }
        return bytesRead;
    }
    
    @Override
    public void reset() throws IOException {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public long skip(final long byteCount) throws IOException {
        final long skip = super.skip(byteCount);
        if (skip > 0L) {
            this.position = (int)(this.position + skip);
        }
        return skip;
    }
    
    @Override
    public boolean markSupported() {
        return false;
    }
}
