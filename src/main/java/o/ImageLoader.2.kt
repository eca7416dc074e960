package o

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

/**
 * Abstracts the image library so views pass sizes, resources and listeners without depending on it
 * directly.
 */
interface ImageLoader {

    /**
     * Loads an image into [imageView].
     *
     * @param bitmapListener listener for the loaded bitmap
     * @param failListener listener for a failed load
     */
    fun loadImage(
        context: Context,
        target: Any,
        imageView: ImageView,
        targetWidth: Int,
        targetHeight: Int,
        placeholder: Int,
        loadingPlaceholder: Int,
        errorResource: Int,
        fallbackResource: Int,
        options: Any,
        bitmapListener: `MediaBrowserCompat$ConnectionCallback$ConnectionCallbackInternal`<Bitmap>,
        failListener: getBcc.SuppressLint,
    )
}
