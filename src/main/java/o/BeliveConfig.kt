/*
 * Holds process-wide configuration in one lazily created instance reached through getInstance,
 * while clearInstance drops it so the next call builds a fresh, unset one.
 */
package o

import kotlin.properties.Delegates

class BeliveConfig private constructor() {
    /**
     * Each Delegates.notNull property throws IllegalStateException if read before it is assigned,
     * so callers must set these first.
     */
    var isBuildHasSML: Boolean by Delegates.notNull()
    var beliveApiKey: String by Delegates.notNull()
    var beliveSecretKey: String by Delegates.notNull()
    var beliveSdkLicense: String by Delegates.notNull()
    var beliveSdkApiDomain: String by Delegates.notNull()
    var beliveSdkWozaBroadCastUrl: String by Delegates.notNull()
    var beliveSdkWozaViewerUrl: String by Delegates.notNull()
    var beliveSdkChatServerDomain: String by Delegates.notNull()
    var beliveSdkChatServerPort: Int by Delegates.notNull()
    var beliveSdkId: String by Delegates.notNull()
    var extraSettings: ExtraSettings? = null
    var launchUrl: ConfigCallback? = null
    var interfaceDescriptor: ConfigCallback? = null
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var beliveFeaturesConfig: FeaturesConfig
    var proxyKey: String? = null
    var hardwareInfo: HardwareInfo? = null
    var sdkKey: String? = null
    companion object {

        private var instance: BeliveConfig? = null
        /**
         * Creates the instance on the first call and returns that same one until clearInstance
         * runs.
         */
        fun getInstance(): BeliveConfig {
            if (instance == null) {
                instance = BeliveConfig()
            }
            return instance!!
        }

        fun clearInstance() {
            instance = null
        }

    }
}
