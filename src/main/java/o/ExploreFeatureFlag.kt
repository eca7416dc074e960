package o

/**
 * Both sections default to the HIDDEN name when the field is absent.
 */
data class ExploreFeatureFlag(

    val campaignsVisibility: String? = Visibility.HIDDEN.name,

    val liveVisibility: String? = Visibility.HIDDEN.name,
)
