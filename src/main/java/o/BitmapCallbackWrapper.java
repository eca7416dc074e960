/*
 * Lets a bitmap encoder write drawable resources. run takes the Bitmap out of the drawable, wraps
 * it in a BitmapResource tied to the stored pool, and passes it to the wrapped encoder, whose
 * boolean result it returns. The generic encode entry point casts its input and forwards to run.
 * getEncodeStrategy asks the wrapped encoder, so the cache strategy always matches that encoder's.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.File;

public class BitmapCallbackWrapper implements ResourceEncoder {
    private final ResourceEncoder<Bitmap> callback;
    private final BitmapPool converter;

    public BitmapCallbackWrapper(BitmapPool converter, ResourceEncoder<Bitmap> callback) {
        this.converter = converter;
        this.callback = callback;
    }

    /**
     * The result, and any exception, come straight from the wrapped encoder.
     */
    public boolean run(Resource<BitmapDrawable> createHandle, File file, Options parseStrategy) {
        return this.callback.encode(new BitmapResource(createHandle.get().getBitmap(), this.converter), file, parseStrategy);
    }

    public EncodeStrategy getEncodeStrategy(Options parseStrategy) {
        return this.callback.getEncodeStrategy(parseStrategy);
    }

    @Override
    public boolean encode(Object data, File file, Options parseStrategy) {
        // Unchecked cast; data that is not a Resource throws ClassCastException.
        return run((Resource) data, file, parseStrategy);
    }
}
