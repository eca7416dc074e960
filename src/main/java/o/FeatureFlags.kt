package o

/** The feature switches the server last sent (the cached app settings); null while none are cached. */
class FeatureFlags {
    companion object {
        fun isCampaignEnabled(): Boolean? = AppConfig.current()?.let { VisibilityRules.isOn(it.getSettings(it.campaignsVisibility)) }
    }
}
