package o;

import android.graphics.Bitmap;

/** A change made to a loaded picture before it is shown (the rounded corners of o.ViewUtils), and the key that tells its results apart in a cache. */
public interface ImageTransformation {
    Bitmap transform(Bitmap source);

    String key();
}
