/*
 * Mutable plaque style settings, with colors and backgrounds defaulting to 0 and the shadow off.
 */
package o

data class PlaqueOptionConfig(
    var background: Int = 0,
    var unavailableBG: Int = 0,
    var diamondRatingTextColor: Int = 0,
    var ultraRateTextColor: Int = 0,
    var hasShadow: Boolean = false
)
