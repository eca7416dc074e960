/*
 * Loads a user avatar into an ImageView with Glide, using one of two placeholder drawables that
 * also stands in when the load fails. Before loading, a helper walks the view's context chain to
 * its AppCompatActivity, and nothing is loaded once that activity is finishing.
 */
package o

import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belsarel.ultrarate.R

fun ImageView.loadAvatar(avatarUrl: String?, isSilver: Boolean) {
    if (findAppCompatActivity(context).isFinishing) return

    val placeholder = if (isSilver)
        R.drawable.ultrarate_user_placeholder_silver
    else
        R.drawable.ultrarate_user_avatar_empty_placeholder

    Glide.with(context)
        .load(avatarUrl)
        .apply(
            RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        )
        .into(this)
}

private fun findAppCompatActivity(context: Context): AppCompatActivity {
    var ctx = context
    // Unwraps ContextWrapper layers until an AppCompatActivity appears; if the chain ends without
    // one, the cast below throws ClassCastException.
    while (ctx !is AppCompatActivity && ctx is ContextWrapper) {
        ctx = ctx.baseContext
    }
    return ctx as AppCompatActivity
}
