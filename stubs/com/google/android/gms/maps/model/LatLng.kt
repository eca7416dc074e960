// Stand-in for Google Play services maps (not served by the registry; no map tiles here): a point on the Earth.
package com.google.android.gms.maps.model

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
