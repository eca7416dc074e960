package o

import android.content.Context

/**
 * Whether the window is of the compact height class (under 480dp high, as a phone in landscape),
 * where sheets take their shorter height.
 */
fun Context.useCompactHeight(): Boolean = resources.configuration.screenHeightDp < 480
