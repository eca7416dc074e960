/*
 * Lists audience options, each holding a fixed integer in value.
 */
package app

enum class AudiencePermission constructor(val value: Int) {
    EVERYONE(1),
    FOLLOWING_AND_FOLLOWERS(2),
    FOLLOWING(3),
    FOLLOWERS(4),
    OFF(9),
}
