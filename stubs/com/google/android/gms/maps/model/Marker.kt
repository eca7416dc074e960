// Stand-in for Google Play services maps (not served by the registry; no map tiles here): markers and their options.
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set

    fun position(position: LatLng) = apply { this.position = position }
    fun title(title: String?) = apply { this.title = title }
}

class Marker internal constructor(position: LatLng, var title: String?, private val onChange: () -> Unit) {
    var position: LatLng = position
        set(value) { field = value; onChange() }
}
