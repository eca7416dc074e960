package o;

import android.graphics.Bitmap;

/**
 * Keeps nothing. put recycles the bitmap and get always allocates a new one, so getDirtyBitmap is
 * the same as getBitmap.
 */
public class DefaultBitmapPool implements BitmapPool {
    @Override
    public void put(Bitmap bmp) {
        bmp.recycle();
    }

    @Override
    public Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void clear() {
    }

    @Override
    public void trimToSize(int level) {
    }

    @Override
    public Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config) {
        return this.getBitmap(width, height, config);
    }
}
