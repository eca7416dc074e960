/*
 * Holds a non-null Bitmap together with the BitmapPool it came from. recycle hands the bitmap back
 * to that pool instead of freeing it, and prepare asks the bitmap to get ready for drawing.
 */
package app;

import android.graphics.Bitmap;

public class PooledBitmap implements Resource, Preparable {
    private final Bitmap bitmap;
    private final BitmapPool bitmapPool;

    @Override
    public Object get() {
        return getBitmap();
    }

    /**
     * Returns null for a null bitmap where the constructor would fail its check, so callers can
     * wrap an optional result.
     */
    public static PooledBitmap wrap(Bitmap bitmap2, BitmapPool pool) {
        if (bitmap2 == null) {
            return null;
        }
        return new PooledBitmap(bitmap2, pool);
    }

    public PooledBitmap(Bitmap bitmap2, BitmapPool pool) {
        this.bitmap = Checks.notNull(bitmap2, "Bitmap must not be null");
        this.bitmapPool = Checks.notNull(pool, "BitmapPool must not be null");
    }

    @Override
    public Class<Bitmap> getValueClass() {
        return Bitmap.class;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public int getByteSize() {
        return BitmapUtil.getByteSize(this.bitmap);
    }

    @Override
    public void recycle() {
        this.bitmapPool.release(this.bitmap);
    }

    @Override
    public void prepare() {
        this.bitmap.prepareToDraw();
    }
}
