/*
 * Loads an image URL into an ImageView through Glide, cropped to fill, with one placeholder for
 * both loading and failure and full disk caching, unless the hosting activity is already
 * finishing.
 */
package o

import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.toImageUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belsarel.R
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadImage(url: String?) {
    if (runCatching { this.context.getActivity() }.getOrNull()?.isFinishing == true) {
        return
    }
    Glide.with(context)
        .load(toImageUrl(url))
        .apply(
            RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ranking_empty_post_placeholder)
                .error(R.drawable.ranking_empty_post_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
        .into(this)
}

private fun Context.getActivity(): AppCompatActivity {
    var ctx = this
    // Unwraps ContextWrapper layers until an AppCompatActivity appears; if none does, the cast
    // throws, loadImage's runCatching turns that into null, and the load still goes ahead.
    while (ctx !is AppCompatActivity && ctx is ContextWrapper) {
        ctx = ctx.baseContext
    }
    return ctx as AppCompatActivity
}
