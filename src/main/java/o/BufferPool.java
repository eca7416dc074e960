/*
 * Hands out fresh byte and int arrays through one shared instance. Release calls do nothing, and
 * Java zero-fills new arrays, so the clear flag makes no difference.
 */
package o;

public class BufferPool {

    private static final BufferPool INSTANCE = new BufferPool();

    private static volatile BufferPool sInstance = INSTANCE;

    public static BufferPool getInstance() {
        return sInstance;
    }

    public byte[] allocate(final int bufferSize, final boolean clear) {
        return new byte[bufferSize];
    }

    public void release(final byte[] buffer) {
    }

    public int[] allocateInts(final int bufferSize, final boolean clear) {
        return new int[bufferSize];
    }

    public void releaseInts(final int[] buffer) {
    }
}
