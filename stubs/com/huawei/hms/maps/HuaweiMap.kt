// Stand-in for Huawei HMS maps (not served by the registry; no map tiles here): the map model: camera, settings and markers, drawn by its view as a plain frame with marker dots.
package com.huawei.hms.maps

import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions

fun interface OnMapReadyCallback {
    fun onMapReady(map: HuaweiMap)
}

class HuaweiMap internal constructor(private val onChange: () -> Unit) {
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
