/*
 * Picks the Glide view target for an ImageView from the requested resource class. Exactly Bitmap
 * gets a BitmapImageViewTarget, and Drawable or any subclass gets a DrawableImageViewTarget. Any
 * other class throws IllegalArgumentException with a hint to transcode explicitly.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;

public class ImageTranscodeBuilder {
    public <Z> ViewTarget<ImageView, Z> transcodeFor(ImageView imageView, Class<Z> cls) {
        if (Bitmap.class.equals(cls)) {
            return (ViewTarget<ImageView, Z>) new BitmapImageViewTarget(imageView);
        }
        if (Drawable.class.isAssignableFrom(cls)) {
            return (ViewTarget<ImageView, Z>) new DrawableImageViewTarget(imageView);
        }
        throw new IllegalArgumentException("Unhandled class: " + cls + ", try .as*(Class).transcode(ResourceTranscoder)");
    }
}
