package o

import android.widget.ImageView

object ImageViewUtils {
    /** Drops the image a recycled row still shows. */
    fun clearImage(view: ImageView) = view.setImageDrawable(null)
}
