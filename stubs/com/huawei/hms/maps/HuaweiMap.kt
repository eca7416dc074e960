// Stand-in for Huawei HMS maps (not served by the registry; no map tiles here): the map model: camera, style, settings and markers, drawn by its view as a plain frame with marker dots.
package com.huawei.hms.maps

import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions

fun interface OnMapReadyCallback {
    fun onMapReady(map: HuaweiMap)
}

class HuaweiMap internal constructor(private val onChange: () -> Unit) {
    val uiSettings = UiSettings()
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f)
        private set
    var mapStyle: MapStyleOptions? = null
        private set
    val markers = mutableListOf<Marker>()

    fun setMapStyle(style: MapStyleOptions?): Boolean {
        mapStyle = style
        onChange()
        return true
    }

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
