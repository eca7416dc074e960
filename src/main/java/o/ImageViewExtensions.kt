/*
 * Two ImageView extensions load a URL, mapped through toImageUrl, with Glide at the image's
 * original size, using the memory cache and full disk caching. They differ only in what is shown
 * while loading or on error: a no-image placeholder drawable, or plain white.
 */
package o

import android.widget.ImageView

import app.toImageUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belsarel.core_lib.R
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadWithPlaceholderDrawable(drawableUrl: String?) {
    // Int.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so no resize to the view's dimensions is
    // requested.
    Glide
        .with(context)
        .load(toImageUrl(drawableUrl))
        .override(Int.MIN_VALUE)
        .apply(
            RequestOptions()
                .fitCenter()
                .dontAnimate()
                .dontTransform()
                .placeholder(R.drawable.core_no_image_placeholder)
                .error(R.drawable.core_no_image_placeholder)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        )
        .into(this)
}

fun ImageView.loadWithPlaceholderColor(drawableUrl: String?) {
    Glide
        .with(context)
        .load(toImageUrl(drawableUrl))
        .override(Int.MIN_VALUE)
        .apply(
            RequestOptions()
                .fitCenter()
                .dontAnimate()
                .dontTransform()
                .placeholder(R.color.white)
                .error(R.color.white)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        )
        .into(this)
}
