package core

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether this device can play video.
 */
object PlaybackSupport {
    fun canPlay(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_SCREEN_PORTRAIT)
            || context.packageManager.hasSystemFeature(PackageManager.FEATURE_SCREEN_LANDSCAPE)
}
