package o

import app.AppSettingsCache
import com.amazonaws.regions.Regions
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data

/**
 * The app's fixed configuration as the o package reads it.
 */
object AppConfig {
    /** The AWS region of the uploads and their Cognito identities: the one CognitoSettings names. */
    fun getRegion(): Regions = Regions.AP_SOUTHEAST_1

    /** The feature switches the server last sent (the app settings the splash cached). */
    fun current(): AppSettingsV2Data? = AppSettingsCache.load()

    fun features(): AppSettingsV2Data? = current()

    /** Whether the campaign settings have been handed to the app (null until they are). */
    fun isEnabled(): Boolean? = RemoteConfig.campaignConfig()?.let { true }

    /** The campaign settings that hold the ad's action (buy gems) button. */
    fun actionButton(): app.CampaignSettings? = RemoteConfig.campaignConfig()

    /** Product analytics (AnalyticsReporter): no token is configured, so it stays off. */
    object Analytics {
        fun token(): String = ""

        fun isEnabled(): Boolean = false
    }
}
