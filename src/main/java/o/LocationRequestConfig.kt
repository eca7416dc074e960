/*
 * Mutable location request settings whose defaults ask for a single high-accuracy update.
 */
package o

data class LocationRequestConfig(
    var priority: LocationPriority = LocationPriority.PRIORITY_HIGH_ACCURACY,
    var interval: Long = 5,
    var fastestInterval: Long = 0,
    var numUpdates: Int = 1
)
