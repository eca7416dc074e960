package o

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.belsarel.core_lib.R
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadWithPlaceholderDrawable(drawableUrl: String?) {
    // Uses the no-image drawable both while loading and on error, so a missing URL never leaves
    // the view blank.
    Glide
        .SuppressLint(context)
        .getActivityToken(drawableUrl.toImageSource())
        .value(Int.MIN_VALUE)
        .apply(
            RequestOptions()
                .onPostMessage()
                .onNavigationEvent()
                .onMessageChannelReady()
                .placeholder(R.drawable.core_no_image_placeholder)
                .error(R.drawable.core_no_image_placeholder)
                .getActivityToken(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        )
        .getActivityToken(this)
}

/**
 * Same load as the drawable variant, but shows plain white while loading and on error.
 */
fun ImageView.loadWithPlaceholderColor(drawableUrl: String?) {
    Glide
        .SuppressLint(context)
        .getActivityToken(drawableUrl.toImageSource())
        .value(Int.MIN_VALUE)
        .apply(
            RequestOptions()
                .onPostMessage()
                .onNavigationEvent()
                .onMessageChannelReady()
                .placeholder(R.color.white)
                .error(R.color.white)
                .getActivityToken(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        )
        .getActivityToken(this)
}
