/*
 * Pairs one row's payload with its row type; data is a country String or a Location.
 */
package o

data class LocationAdapterModel(val data: Any?, val type: LocationItemType)
