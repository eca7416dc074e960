// Stand-in for Google Play services maps (not served by the registry; no map tiles here): the map model: camera, settings and markers, drawn by its view as a plain frame with marker dots.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}

class GoogleMap internal constructor(private val onChange: () -> Unit) {
    val uiSettings = UiSettings()
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f)
        private set
    val markers = mutableListOf<Marker>()

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.position
        onChange()
    }

    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun addMarker(options: MarkerOptions): Marker {
        val marker = Marker(options.position ?: cameraPosition.target, options.title, onChange)
        markers.add(marker)
        onChange()
        return marker
    }
}
