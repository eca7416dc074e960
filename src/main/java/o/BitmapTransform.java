/*
 * Contract for a bitmap transformation identified by a string key, mapping one Bitmap to another.
 */
package o;

import android.graphics.Bitmap;

public interface BitmapTransform {
    String key();

    Bitmap transform(Bitmap bitmap);
}
