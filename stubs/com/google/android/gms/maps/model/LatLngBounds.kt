// Stand-in for Google Play services maps (not served by the registry; no map tiles here): the box between two corners.
package com.google.android.gms.maps.model

data class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng)
