package o

import com.amazonaws.regions.Regions

/**
 * The app's fixed configuration as the o package reads it.
 */
object AppConfig {
    /** The AWS region of the uploads and their Cognito identities: the one CognitoSettings names. */
    fun getRegion(): Regions = Regions.AP_SOUTHEAST_1

    /** Product analytics (AnalyticsReporter): no token is configured, so it stays off. */
    object Analytics {
        fun token(): String = ""

        fun isEnabled(): Boolean = false
    }
}
