package common

/** The plaque designs under the names PlaqueView builds them by: the designs of o. */
typealias BasicPlaqueDesign = o.PlaqueDesign1
typealias StandardPlaqueDesign = o.UltraRatePlaqueDesign2
typealias LiveStandardPlaqueDesign = o.PlaqueDesign2Live
typealias GradientPlaqueDesign = o.PlaqueDesign3Live

/** The lined designs without a gradient: design 3's views in plain colours (there is no layout of its own). */
typealias MotionLayoutDesign = o.PlaqueDesign3Live

/** The plaque tiers are the badge tiers (codes 1 to 11). */
typealias PlaqueDesign = o.BadgeType

typealias OnUserInfoClickListener = util.UserInfoClickListener
typealias UserInfoClickListener = util.UserInfoClickListener

object PlaqueDesigns {
    /** A rating's tier is the one whose code it is (an option's diamond rating is its tier); another rating has none. */
    fun fromDiamondRating(rating: Double): PlaqueDesign? = PlaqueDesign.values().firstOrNull { it.value.toDouble() == rating }
}
