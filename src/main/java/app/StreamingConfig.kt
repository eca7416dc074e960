package app


/**
 * The streaming SDK's look as the host app sets it: the chat's fonts, colours and message
 * background. With none set ([Settings.chatStyle] null) the SDK keeps its own.
 */
class StreamingConfig private constructor() {
    private val settings = Settings()

    fun settings(): Settings = settings

    /** The chat's look, as the chat rows ask for it (`o.LbxRelationship`, `o.StreamingSdk`). */
    fun getChatConfig(): ChatStyle? = settings.chatStyle()

    fun getChatSettings(): ChatStyle? = getChatConfig()

    /** The stream session and stream settings the stream screens keep. */
    fun getStreamManager(): stream.StreamManager = settings.streamManager

    fun getStreamSettings(): stream.StreamSettings = settings.streamSettings

    /** The host app's own share text for a stream; with none set the SDK builds one. */
    fun getShareLink(): String? = settings.shareLink

    /** Whether the pre-live screen offers the advance mode page and tab. */
    fun isEnabled(): Boolean = settings.advanceMode

    fun isAdvanceModeEnabled(): Boolean = settings.advanceMode

    /** The host app's own advance pre-live layout; with none set the SDK's is used. */
    fun customLayout(): CustomLayout? = settings.customLayout

    /** 2 = SD, 3 = HD, 4 = FHD. */
    fun streamQuality(): Int = settings.streamQuality

    // The SDK account's plan: the limited (unpaid) plan unless the host app's account says otherwise.
    fun isLimitedPlan(): Boolean = settings.limitedPlan

    fun isShopEnabled(): Boolean = settings.shopEnabled

    fun isFhdAllowed(): Boolean = !settings.limitedPlan

    fun shopFeature(): Feature = Feature(settings.shopEnabled && !settings.limitedPlan)

    fun closeButtonConfig(): CustomLayout? = settings.closeButton

    /** The longest a stream may run; none means no limit. */
    fun durationLimit(): DurationLimit? = settings.durationLimit

    class CustomLayout(private val layoutId: Int) {
        fun layoutId(): Int = layoutId

        fun layoutRes(): Int = layoutId
    }

    class Feature(private val available: Boolean) {
        fun isAvailable(): Boolean = available
    }

    class DurationLimit(private val maxDuration: Long) {
        fun maxDuration(): Long = maxDuration
    }

    class Settings {
        var advanceMode = true
        var customLayout: CustomLayout? = null
        var closeButton: CustomLayout? = null
        var streamQuality = 2
        var limitedPlan = true
        var shopEnabled = false
        var durationLimit: DurationLimit? = null
        var chatStyle: ChatStyle? = null
        var shareLink: String? = null
        val streamManager = stream.StreamManager()
        val streamSettings = stream.StreamSettings()

        fun chatStyle(): ChatStyle? = chatStyle
    }

    interface ChatStyle {
        fun senderFont(): Int?
        fun messageFont(): Int?
        /** Colours as `#RRGGBB` or `#AARRGGBB`. */
        fun messageColor(): String?
        fun senderNameColor(): String?
        /** A drawable resource, 0 for none. */
        fun messageBackground(): Int?
        /** The chat text size in sp; 0 or less keeps the row's own. */
        fun getTextSize(): Int?
    }

    companion object {
        val instance = StreamingConfig()

        fun instance(): StreamingConfig = instance

        @JvmName("sdkInstance")
        fun getInstance(): StreamingConfig = instance
    }
}

/** A sender's name as a chat line shows it. */
fun formatDisplayName(name: String?): String = name?.trim().orEmpty()
