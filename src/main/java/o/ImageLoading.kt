package o

import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.belsarel.ultrarate.R

/** Loads [url] into this ImageView with Glide, falling back to the default image when it is empty. */
fun ImageView.loadImage(
    url: String? = null,
    diskCacheStrategy: CacheStrategy = CacheStrategy.AUTOMATIC,
) {

    // findActivity throws when the view's context does not wrap an AppCompatActivity.
    val activity = context.findActivity()
    // Skips loading into a view whose activity is finishing.
    if (activity.isFinishing) return

    var source = url
    if (source.isNullOrEmpty()) {
        // An empty url falls back to the configured default image url, then to "PH" when that is
        // empty too.
        source = if (ImageDefaults.fallback.url.isNotEmpty()) ImageDefaults.fallback.url else "PH"
    }

    val ctx = context
    // source is never null here, since an empty or null url was already replaced.
    val resolved = ImageUrls.resolve(source ?: "")

    Glide.with(ctx)
        .load(resolved)
        .apply(
            ImageRequestOptions()
                .centerCrop()
                .placeholder(R.color.ultra_rate_white_grey_color)
                .error(R.color.ultra_rate_white_grey_color)
                .diskCacheStrategy(diskCacheStrategy)
        )
        .into(this)
}


// Walks up the ContextWrapper chain until an AppCompatActivity is found;
// the cast fails when the chain holds none.
private fun Context.findActivity(): AppCompatActivity {
    var context = this
    while (context !is AppCompatActivity && context is ContextWrapper) {
        context = context.baseContext
    }

    return context as AppCompatActivity
}
