package o;

import android.graphics.Bitmap;

/**
 * Keeps nothing. put recycles the bitmap and get always allocates a new one, so getDirty is the
 * same as get.
 */
public class DefaultBitmapPool implements BitmapPool {
    @Override
    public void put(Bitmap bmp) {
        bmp.recycle();
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return this.get(width, height, config);
    }
}
