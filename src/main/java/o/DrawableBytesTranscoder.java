/*
 * Turns a drawable resource into bytes by checking the drawable's runtime type and handing the
 * work to one of two delegate transcoders. Bitmap drawables are first wrapped in a BitmapResource
 * backed by the pool. GIF drawables are passed through as the same resource. Any other drawable
 * gives null.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    /**
     * Handed to BitmapResource so the extracted bitmap is managed by the pool when the wrapping
     * resource is recycled.
     */
    private final BitmapPool     bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder;

    public DrawableBytesTranscoder(BitmapPool     bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder, ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifDrawableBytesTranscoder = gifDrawableBytesTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        final Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The new BitmapResource wraps the drawable's own bitmap, not a copy drawn from it.
            return bitmapBytesTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            // The cast is sound only because the instanceof check above confirmed a GifDrawable.
            return gifDrawableBytesTranscoder.transcode(castToGif(toTranscode), options);
        } else {
            // Other drawable types, such as a plain colour drawable, cannot be encoded here, so
            // callers must handle null.
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static Resource<GifDrawable> castToGif(Resource<Drawable> toCast) {
        // We know this is only called if we receive a GifDrawable.
        return (Resource) toCast;
    }
}
