/*
 * Enumerates two activity kinds, ALL and VIDEO, with no extra state.
 */
package o

enum class ActivityType {
    ALL,
    VIDEO
}
