/*
 * Row kinds; LocationAdapter uses their ordinals as view types.
 */
package o

enum class LocationItemType {
    TYPE_LOCATION_ITEM,
    TYPE_LOCATION_HEADER
}
