package o

import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belsarel.campaigns.R

/**
 * Loads an image into the current ImageView using Glide.
 * Nothing is loaded while the hosting activity is finishing; an empty
 * source falls back to the shared placeholder, or "PH" if that is empty.
 *
 * @param src The image source.
 * @param diskCacheStrategy The disk cache strategy to use.
 */
fun ImageView.loadImage(
    src: String? = null,
    diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
) {
    // Skips loading for a finishing activity, so the Glide request is not started for a screen
    // that is being torn down.
    if (this.context.findActivity().isFinishing) return

    var source = src
    if (source.isNullOrEmpty()) {
        // An empty shared placeholder falls back to the literal "PH", so source is never empty
        // when it is resolved.
        source = PlaceholderHolder.placeholder.takeIf { it.isNotEmpty() } ?: "PH"
    }

    val requestBuilder = Glide.with(context)
        .load(UrlResolver.resolve(source ?: ""))
        .apply(
            RequestOptions()
                .centerCrop()
                .placeholder(R.color.campaign_white_grey_color)
                .error(R.color.campaign_white_grey_color)
                .diskCacheStrategy(diskCacheStrategy)
        )
    requestBuilder.into(this)
}

/**
 * Extension to get AppCompatActivity from any Context.
 */
private tailrec fun Context.findActivity(): AppCompatActivity {
    if (this is AppCompatActivity) return this
    // Unwraps ContextWrapper layers until an AppCompatActivity is reached; a context that is
    // neither throws ClassCastException.
    return if (this is ContextWrapper) baseContext.findActivity()
    else this as AppCompatActivity
}
