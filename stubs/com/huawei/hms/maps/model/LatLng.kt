// Stand-in for Huawei HMS maps (not served by the registry; no map tiles here): a point on the Earth.
package com.huawei.hms.maps.model

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
