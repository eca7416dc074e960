package o

import android.widget.ImageView
import app.loadImageUrl

/** The "imageUrl" binding adapter (app/BindingAdapters.kt) under the name the live plaque binding calls it by. */
object ImageBindingAdapter {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) = loadImageUrl(view, url)
}
