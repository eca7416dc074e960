/*
 * Helpers for map distances: a bounding box around a point, and distance labels in metres or
 * kilometres.
 */
package o

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import java.text.DecimalFormat
import kotlin.math.sqrt

fun LatLng.boundsFromCenterToCorner(distance: Double): LatLngBounds {
    // For a half-side d, each corner of the square lies d·√2 away, at 225° (south-west) and 45°
    // (north-east); d = 1000 puts the corners about 1414 m out.
    val distanceFromCenterToCorner = distance * sqrt(2.0)
    val southWestCorner = SphericalUtil.computeOffset(this, distanceFromCenterToCorner, 225.0)
    val northEastCorner = SphericalUtil.computeOffset(this, distanceFromCenterToCorner, 45.0)
    return LatLngBounds(southWestCorner, northEastCorner)
}

fun formatDistance(meters: Int?): String {
    meters ?: return ""
    // Null gives "", 999 gives "999m", 1500 gives "1.5km", and anything of 1,000 km or more gives
    // "".
    if (meters < 1000) return "${meters}m"
    val kilometers = meters / 1000.0
    if (kilometers >= 1000.0) return ""
    return "${DecimalFormat("#.##").format(kilometers)}km"
}

/** One decimal at most, a whole number without it: 2.5 gives "2.5", 850.0 gives "850" (o.PlaceSearchAdapter's distances). */
fun Float.formatDistance(): String = String.format("%.1f", this).removeSuffix(".0")
