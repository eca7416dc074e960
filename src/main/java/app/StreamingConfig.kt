package app

import android.text.style.ImageSpan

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

    class Settings {
        var chatStyle: ChatStyle? = null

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

        @JvmName("sdkInstance")
        fun getInstance(): StreamingConfig = instance
    }
}

/** The icon before a chat line's sender: a drawable span. */
typealias ChatIconSpan = ImageSpan

/** A sender's name as a chat line shows it. */
fun formatDisplayName(name: String?): String = name?.trim().orEmpty()
