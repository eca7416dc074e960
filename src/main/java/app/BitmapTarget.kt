/*
 * Declares the three load callbacks (prepare, success with its Picasso source, and failure) that a
 * bitmap consumer implements.
 */
package app

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso

interface BitmapTarget {
    fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?)
    fun onBitmapFailed(errorDrawable: Drawable?)
    fun onPrepareLoad(placeHolderDrawable: Drawable?)
}
