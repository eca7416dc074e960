package core

import android.content.res.Resources

/**
 * The screen's width in pixels.
 */
object ScreenInfo {
    fun getScreenSize(): Int = Resources.getSystem().displayMetrics.widthPixels
}
