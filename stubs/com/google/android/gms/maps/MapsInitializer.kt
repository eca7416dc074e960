// Stand-in for Google Play services maps (not served by the registry): nothing needs starting for the plain map here.
package com.google.android.gms.maps

import android.content.Context

object MapsInitializer {
    /** Returns 0, Play services' success code. */
    @JvmStatic
    fun initialize(context: Context): Int = 0
}
