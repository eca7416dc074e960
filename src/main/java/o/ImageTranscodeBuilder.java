package o;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageTranscodeBuilder {
    /**
     * Bitmap must match exactly, while any Drawable subclass is accepted. Every other class throws
     * IllegalArgumentException.
     */
    public <Z> setShuffleModeEnabledRemoved<ImageView, Z> transcodeFor(ImageView imageView, Class<Z> cls) {
        if (Bitmap.class.equals(cls)) {
            return (setShuffleModeEnabledRemoved<ImageView, Z>) new sendMediaButton(imageView);
        }
        if (Drawable.class.isAssignableFrom(cls)) {
            return (setShuffleModeEnabledRemoved<ImageView, Z>) new sendCommand(imageView);
        }
        throw new IllegalArgumentException("Unhandled class: " + cls + ", try .as*(Class).transcode(ResourceTranscoder)");
    }
}
