package o;

import android.graphics.Bitmap;

/**
 * A pool that allows {@link Bitmap} objects to be reused.
 */
public interface BitmapPool {
    /**
     * Trims the pool according to the given level.
     */
    void trimToSize(int level);

    /**
     * Returns a {@link Bitmap} of the given width, height, and configuration.
     */
    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    /**
     * Adds the given {@link Bitmap} to the pool.
     */
    void put(Bitmap bitmap);

    /**
     * Removes all {@link Bitmap}s from the pool.
     */
    void clear();

    /**
     * Returns a {@link Bitmap} of the given width, height and configuration whose
     * content may be left over from earlier use.
     */
    Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config);
}
