package app

/** A feature's state as the settings name it; FeatureAvailability's values. */
typealias FeatureStatus = FeatureAvailability

/** The state a setting names; an empty or unknown name counts as HIDDEN. */
fun featureStatusOf(status: String): FeatureStatus = FeatureStatus.values().firstOrNull { it.name == status } ?: FeatureStatus.HIDDEN
