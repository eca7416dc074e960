// Stand-in for Google Play services base (not served by the registry): the stand-in Play services count as present.
package com.google.android.gms.common

import android.content.Context

class GoogleApiAvailability private constructor() {
    /** 0 is Play services' success code. */
    fun isGooglePlayServicesAvailable(context: Context): Int = 0

    companion object {
        private val instance = GoogleApiAvailability()

        @JvmStatic
        fun getInstance() = instance
    }
}
