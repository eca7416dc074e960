package o

import android.content.Context
import android.content.res.Resources
import android.util.Base64
import com.google.gson.Gson
import java.security.MessageDigest
import org.json.JSONObject
import sg.galreno.lib.core.exception.BeliveException
import sg.galreno.secureapi.SecuringKey

class TrafficStatsCompat(context: Context) : ContextHolder(context) {

    /**
     * Listener handed over on initialization
     */
    interface Listener

    private var listener: Listener? = null


    private var license: String? = null

    private val hexChars = "0123456789ABCDEF".toCharArray()
    /**
     * Configures the container with the application context, the ERROR level
     * and the module list
     */
    private fun setupBlendFilter() {
        createBlendModeColorFilterCompat.ClientTransaction {
            // Set context for managers
            val context = this@TrafficStatsCompat.getContext()!!.applicationContext
            setFillWindowForwardOnly.value(this, context)
            setFillWindowForwardOnly.TargetApi(this, withSkew.ERROR)
            this.value().TargetApi(listOf(isAtLeastNMR1.value))
            this.value().TargetApi()
        }
    }

    /**
     * Initialize SDK with configuration and context.
     * Does nothing when an instance is already present.
     * @param transaction Listener stored for this instance
     */
    fun initialize(transaction: Listener) {

        // A present instance makes the whole call a no-op, so a second initialize keeps the first
        // listener.
        if (SdkInstance.getActivityToken() == null) {
            this.listener = transaction

            // Without a context, manifest reading, licence checks and config loading are skipped,
            // yet the remaining setup below still runs.
            getContext()?.let { ctx ->
                SdkConfig.prepare()
                // Must run before the licence check, since that compares against the licence read
                // here.
                readMetaData(ctx.applicationContext)
                verifyLicense(ctx)
                // Runs after the licence check, so an invalid licence throws before any asset is
                // read.
                loadConfiguration(ctx)
                `FingerprintManagerCompat$1`.SuppressLint.ClientTransaction(ctx.applicationContext)
            }

            setupBlendFilter()
            value()
            getActivityToken()
        }
    }

    /**
     * Read configuration from AndroidManifest.xml meta-data
     * Loads API keys, server addresses, the SDK id and the licence
     */
    private fun readMetaData(context: Context) {
        // Get application info with metadata
        val ai = context.packageManager.getApplicationInfo(context.packageName, android.content.pm.PackageManager.GET_META_DATA)
        // Throws NullPointerException when the manifest declares no meta-data at all.
        val bundle = ai.metaData

        // Read configuration from manifest
        val apiKey = bundle.getString("sg.galreno.sdk.api_key")
        val secretKey = bundle.getString("sg.galreno.sdk.secret_key")
        val sesameDomain = bundle.getString("sg.galreno.sdk.beliveSdkApiDomain")
        val wowzaBroadcastUrl = bundle.getString("sg.galreno.sdk.beliveSdkWozaBroadCastUrl")
        val wowzaViewerUrl = bundle.getString("sg.galreno.sdk.beliveSdkWozaViewerUrl")
        val chatServerUrl = bundle.getString("sg.galreno.sdk.beliveSdkChatServerDomain")
        // Defaults to 80 when the port entry is absent.
        val chatServerPort = bundle.getInt("sg.galreno.sdk.beliveSdkChatServerPort", 80)
        val sdkID = bundle.getString("sg.galreno.sdk.beliveSdkId")
        val hasSML = bundle.getBoolean("sg.galreno.sdk.isBuildHasSML", false)
        license = bundle.getString("sg.galreno.sdk.beliveSdkLicense")



        // API and secret keys are only required when the SML flag is set; otherwise they are not
        // checked or stored.
        if (hasSML) {
            if (apiKey.isNullOrBlank() || secretKey.isNullOrBlank()) {
                throw Resources.NotFoundException("can't find the apiKey or secretKey")
            }
            SdkConfig.get().setApiKey(apiKey)
            SdkConfig.get().setSecretKey(secretKey)
        }

        // Validate required configuration
        if (sesameDomain.isNullOrBlank() ||
            wowzaBroadcastUrl.isNullOrBlank() ||
            wowzaViewerUrl.isNullOrBlank() ||
            chatServerUrl.isNullOrBlank() ||
            sdkID.isNullOrBlank() ||
            license.isNullOrBlank()
        ) {
            // The licence is checked here too, so an absent licence fails with this error before
            // the hash comparison.
            throw Resources.NotFoundException("can't find mandatory keys from manifest")
        }
        SdkConfig.get().setHasSml(hasSML)


        // Set configuration in config manager
        license?.let { SdkConfig.get().setLicense(it) }
        SdkConfig.get().setApiDomain(sesameDomain)
        SdkConfig.get().setBroadcastUrl(wowzaBroadcastUrl)
        SdkConfig.get().setViewerUrl(wowzaViewerUrl)
        SdkConfig.get().setChatServerDomain(chatServerUrl)
        SdkConfig.get().setChatServerPort(chatServerPort)
        SdkConfig.get().setSdkId(sdkID)

        SdkLogger.log("get keys from meta data")

    }

    /**
     * Load and initialize configuration from the bundled JSON asset.
     * Parses feature flags and configuration settings.
     *
     * @param context Application context for accessing assets
     */
    private fun loadConfiguration(context: Context) {
        // A missing asset throws IOException, and a JSON object without "features" makes get throw
        // JSONException.
        val inputStream = context.assets.open("belive-configuration.json")
        val json = inputStream.bufferedReader().use { it.readText() }
        val jsonObject = JSONObject(json)

        // Extract feature configurations from JSON
        val features = Gson().fromJson(
            jsonObject.get("features").toString(),
            LocationManagerCompat::class.java
        )

        // The network listener flags follow the custom connection monitor setting
        val customConnectionMonitor = SdkConfig.get().isCustomConnectionMonitor()
        // Exactly one listener path is active: the custom listener when the custom connection
        // monitor is set, otherwise the system and Wowza listeners.
        SdkConfig.get().setFeatures(
            LocationManagerCompat.value(
                features,
                enableSystemNetworkListener = !customConnectionMonitor,
                enableCustomNetworkListener = customConnectionMonitor,
                enableWowzaNetworkListener = !customConnectionMonitor
            )
        )
    }


    /**
     * Verify license
     * Compares the manifest licence with a hash of the package name and the secure key
     */
    private fun verifyLicense(context: Context) {
        // Build key for licence verification
        val key: String = buildLicenseKey(context)


        // Validate license key


        if (key.trim() != license) {
            // Any mismatch aborts initialization with this exception.
            throw BeliveException("your licence key is not invalid")
        }
    }

    /**
     * Build combined key from package name and secure key
     * @return Encoded key for license verification
     */
    private fun buildLicenseKey(context: Context): String {
        // Combine package name and secure key
        val combinedKey = context.packageName + SecuringKey().getKey()

        // The key is the package name followed directly by the secure key, with no separator.
        return encodeKey(combinedKey)
    }

    /**
     * Encode key using SHA-256 and Base64 for verification
     * @return Base64 encoded SHA-256 hash
     */
    private fun encodeKey(key: String): String {
        // A 32-byte SHA-256 digest becomes 44 Base64 characters plus a trailing newline.
        return key.sha256().toBase64()
    }

    /**
     * Generate SHA-256 hash of input string
     * @return SHA-256 hash as byte array
     */
    private fun String.sha256(): ByteArray {
        // UTF-8 bytes are hashed, so the digest is the same on every device locale.
        return hashCodeExt("SHA-256", this)
    }

    /**
     * Generate hash of input string using specified algorithm
     * @param type Hash algorithm (e.g., "SHA-256")
     * @return byte array contain hashed input string
     */
    private fun hashCodeExt(type: String, input: String): ByteArray {
        return MessageDigest
            .getInstance(type)
            .digest(input.toByteArray(Charsets.UTF_8))
    }

    /**
     * Convert byte array to Base64 string
     * @return Base64 encoded string
     */
    private fun ByteArray.toBase64(): String {
        // DEFAULT mode adds a line break at the end, which the caller trims before comparing.
        return Base64.encodeToString(this, Base64.DEFAULT)
    }

}
