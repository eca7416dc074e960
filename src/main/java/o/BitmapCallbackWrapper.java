package o;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

/**
 * Lets a Bitmap encoder handle BitmapDrawable resources by unwrapping the drawable's bitmap.
 */
public class BitmapCallbackWrapper implements ResourceEncoder {
    private final ResourceEncoder<Bitmap> callback;
    private final BitmapPool converter;

    public BitmapCallbackWrapper(BitmapPool converter, ResourceEncoder<Bitmap> callback) {
        this.converter = converter;
        this.callback = callback;
    }

    public boolean run(ConnectionHandle<BitmapDrawable> createHandle, File file, EncodeOptions parseStrategy) {
        // The bitmap is rewrapped with the pool so the encoder sees a Bitmap resource.
        return this.callback.encode(new BitmapResource(createHandle.get().getBitmap(), this.converter), file, parseStrategy);
    }

    public EncodeStrategy getEncodeStrategy(EncodeOptions parseStrategy) {
        return this.callback.getEncodeStrategy(parseStrategy);
    }

    @Override
    public boolean encode(Object data, File file, EncodeOptions parseStrategy) {
        // Unchecked cast; data that is not a ConnectionHandle throws ClassCastException.
        return run((ConnectionHandle) data, file, parseStrategy);
    }
}
