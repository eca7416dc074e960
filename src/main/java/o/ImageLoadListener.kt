/*
 * Passes Glide request results on to an optional Callback. A failure forwards only the exception
 * message and lets Glide go on with its usual failure handling. A success reports the data source
 * name and the drawable, then sets the drawable on the target itself with a one-second crossfade.
 */
package o

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition

class ImageLoadListener(private val callback: Callback? = null) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        callback?.onLoadFailed(e?.message)
        // Returning false leaves the target's failure handling to Glide, such as showing an error
        // placeholder.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        callback?.onResourceLoaded(dataSource.toString(), resource)
        // The duration is in milliseconds, and cross-fading from the previous drawable is enabled
        // only when this is the first resource.
        target.onResourceReady(resource, DrawableCrossFadeTransition(1000, isFirstResource))
        // Returning true tells Glide the target was already updated on the line above, so Glide
        // does not set the resource again.
        return true
    }

    interface Callback {

        fun onResourceLoaded(source: String, resource: Drawable)

        fun onLoadFailed(message: String?)
    }
}
