/*
 * Forwards image requests to a shared ImageLoader that must be set before first use. load and
 * loadImage pass the same arguments on and differ only in their defaults.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import sg.galreno.lib.streaming.R

object ImageLoading {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so every
     * load call needs it set first.
     */
    lateinit var imageLoader: ImageLoader

    /**
     * Unlike loadImage, defaults to the circular avatar placeholder and a
     * DefaultLoadResultListener instead of no placeholder and no listener.
     */
    fun load(
        context: Context?, url: Any, imageView: ImageView,
        errorResId: Int = 0, placeholderResId: Int = R.drawable.bls_img_circular_avatar_default,
        maxIconSize: Int = 0, maxIconSizePx: Int = 0, minIconSize: Int = 0, minIconSizePx: Int = 0,
        fallbackUrl: Any? = null, onResourceLoaded: LoadResultListener<
            Bitmap
        >? = DefaultLoadResultListener(),
        options: LoadOptions? = null,
    ) {
        loadImage(
            context, url, imageView, errorResId, placeholderResId, maxIconSize, maxIconSizePx,
            minIconSize, minIconSizePx, fallbackUrl, onResourceLoaded, options,
        )
    }

    fun loadImage(
        context: Context?, url: Any, imageView: ImageView,
        errorResId: Int = 0, placeholderResId: Int = 0,
        maxIconSize: Int = 0, maxIconSizePx: Int = 0, minIconSize: Int = 0, minIconSizePx: Int = 0,
        fallbackUrl: Any? = null, onResourceLoaded: LoadResultListener<
            Bitmap
        >? = null,
        options: LoadOptions? = null,
    ) {
        imageLoader.load(
            context, url, imageView, errorResId, placeholderResId, maxIconSize, maxIconSizePx,
            minIconSize, minIconSizePx, fallbackUrl, onResourceLoaded, options,
        )
    }

    /**
     * Declares no members, so any implementation can be passed through as options.
     */
    interface LoadOptions
}
