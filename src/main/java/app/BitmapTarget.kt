package app

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

interface BitmapTarget {
    fun onBitmapLoaded(bitmap: Bitmap?, from: ImageLoader.LoadSource?)
    fun onBitmapFailed(errorDrawable: Drawable?)
    fun onPrepareLoad(placeHolderDrawable: Drawable?)
}
