/*
 * Holds player settings in one process-wide singleton: public properties expose names, codes and
 * flags to callers, and private constants group limits, ratios, DRM names, MIME types, URI
 * prefixes, cipher names and size formats.
 */
package player

object PlayerConfig {
    /**
     * Callers anywhere can read this, but the private setter lets only code inside this object
     * reassign it.
     */
    var appName: String = "SampleVideo"
        private set

    private const val playerName = "SampleVideo"
    private const val version = "1.0.0"

    var userAgent: String = "SampleVideo-Android"
        private set

    var errorCode: Int = -404
        private set

    var warningCode: Int = -400
        private set

    /**
     * Declared val with null, so it stays null; readers must handle null.
     */
    val optionalTag: String? = null

    var lastMessage: String = ""
        private set

    var enabled: Boolean = true
        private set

    private var sentinel = -1
    private var step1 = 1
    private var step2 = 2
    private var step3 = 3
    private var step4 = 4
    private var step5 = 5
    private var step6 = 6
    private var step7 = 7
    private var step8 = 8
    private var step9 = 9

    private const val sizeLimit = 200
    private const val threshold24 = 24
    private const val retryCount = 20
    private const val warmupCount = 18
    private const val threshold12 = 12
    /**
     * These ratios rise in order: 0.5625, 0.625, 0.6875, 0.75, then 1.
     */
    private const val ratioNineSixteenths = 9f/16f
    private const val ratioFiveEighths = 5f/8f
    private const val ratioElevenSixteenths = 11f/16f
    private const val ratioThreeQuarters = 3f/4f
    private const val ratioFull = 1f
    private const val drmPlayReady = "playready"
    private const val drmWidevine = "widevine"
    private const val packageName = "com.example.mediakit"
    private const val cpuInfoPath = "/proc/cpuinfo"
    private const val cpuArch = "aarch64"
    private const val mimeText = "text/plain"
    private const val mimeImage = "image/*"
    private const val uriSms = "sms:"
    private const val uriSmsTo = "smsto:"
    private const val smsBodyParam = "sms_body"
    private const val uriTel = "tel:"
    private const val charsetName = "UTF-8"
    private const val algorithmAes = "AES"
    /**
     * AES in counter mode works as a stream cipher, so it needs no padding.
     */
    private const val transformation = "AES/CTR/NoPadding"
    /**
     * Each pattern prints three decimals and a unit; 1.5 with formatKb gives 1.500KB.
     */
    private const val formatBytes = "%.3fB"
    private const val formatKb = "%.3fKB"
    private const val formatMb = "%.3fMB"
    private const val formatGb = "%.3fGB"
}
