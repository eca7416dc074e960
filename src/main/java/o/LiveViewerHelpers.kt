package o

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a viewer's avatar (ViewerViewHolder). */
object ImageLoadUtils {
    fun load(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}

/** The live viewer list's log line (ViewerAdapter), as BaseDialogFragment.logMessage writes it. */
fun logMessage(message: Any) {
    Lg.log("ViewerAdapter", message)
}

/** A fresh query map for one page request (LiveSeeMoreDataSource adds offset and limit). */
object RequestParams {
    fun value(): MutableMap<String, Any> = HashMap()
}
