/*
 * Handles profile, settings, terms and site-page navigation for a LinkNavigator. attach
 * initialises the shared navigator and then registers this launcher together with a link provider
 * that reads app settings. The terms and site pages open in a WebViewDialog, but only when the
 * context is an AppCompatActivity. The site path is built at run time by a synchronized decoder.
 */
package app

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import o.WebViewDialog

internal class TermsLinkHandler : ContextLauncher {

    private val linkNavigator = LinkNavigator.instance()

    private val linkProvider = object : LinkProvider {
        // A null settings result becomes an empty string rather than null.
        override fun primaryLink(): String = loadSettings()?.profilePublicBioVisibility ?: ""
        override fun fallbackLink(): String = loadSettings()?.profilePublicBioVisibility ?: ""
    }

    private fun loadSettings(): AppSettingsV2Data? = SettingsSource.current.load()

    /**
     * Initialises the navigator before binding it, so the bind call runs against a set-up
     * instance.
     */
    fun attach(context: Context) {
        linkNavigator.init(context)
        linkNavigator.bind(context, this, linkProvider)
    }

    /**
     * Turns the user info into ProfileArgs before starting the profile screen.
     */
    override fun launchProfile(context: Context, info: UserInfo) {
        val args = ProfileArgs.from(info)
        ProfileRouter.start(context, args)
    }

    override fun openSettings(context: Context) {
        ProfileRouter.onNavigationEvent(context, "Settings")
    }

    /**
     * Any other context type silently does nothing, because the dialog needs
     * supportFragmentManager.
     */
    override fun openTerms(context: Context) {
        if (context is AppCompatActivity) {
            val link = "https://www.sample.example" + "/terms-of-use"
            WebViewDialog.create(link)
                .show(context.supportFragmentManager, WebViewDialog.tag())
        }
    }

    override fun openSitePage(context: Context) {
        if (context !is AppCompatActivity) return
        // The params ask for offset 0 and length 15 with no shift or rotation, so only the mask
        // step changes the characters.
        val link = "https://www.sample.example" + decodeString(
            byteArrayOf(1, 1, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1, 1, 0, 0),
            false,
            intArrayOf(0, 15, 0, 0)
        ).intern()
        WebViewDialog.create(link)
            .show(context.supportFragmentManager, WebViewDialog.tag())
    }

    companion object {
        private val encodedChars =
            charArrayOf('\u0017', 'O', 'q', 'm', 'o', 'k', 'b', 'n', 'S', 'N', 'o', 'm', 'j', 'f', 'n')

        // Decodes a slice of encodedChars into a string.
        private fun decodeString(mask: ByteArray?, reverse: Boolean, params: IntArray): String {
            // DecoderState.index is shared static state, so the lock keeps concurrent calls from
            // corrupting each other's loop counter.
            synchronized(DecoderState.lock) {
                val offset = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                System.arraycopy(encodedChars, offset, chars, 0, length)
                // Each output character is twice the input code, plus one where the mask byte is
                // 1, minus the previous output. For example, code 10 with mask 1 after an output
                // of 5 gives 20 + 1 - 5 = 16, so every character depends on the one before it.
                if (mask != null) {
                    val decoded = CharArray(length)
                    DecoderState.index = 0
                    var previous = '\u0000'
                    while (DecoderState.index < length) {
                        if (mask[DecoderState.index] == 1.toByte()) {
                            decoded[DecoderState.index] =
                                ((chars[DecoderState.index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            decoded[DecoderState.index] =
                                ((chars[DecoderState.index].code shl 1) - previous.code).toChar()
                        }
                        previous = decoded[DecoderState.index]
                        DecoderState.index++
                    }
                    chars = decoded
                }
                // Moves the first rotation characters to the end. For example, abcde with rotation
                // 2 becomes cdeab.
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val tail = length - rotation
                    System.arraycopy(copy, 0, chars, tail, rotation)
                    System.arraycopy(copy, rotation, chars, 0, tail)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    DecoderState.index = 0
                    while (DecoderState.index < length) {
                        reversed[DecoderState.index] = chars[length - DecoderState.index - 1]
                        DecoderState.index++
                    }
                    chars = reversed
                }
                // Subtracts the shift from every character code after masking, rotating and
                // reversing, so the order of these steps matters.
                if (shift > 0) {
                    DecoderState.index = 0
                    while (DecoderState.index < length) {
                        chars[DecoderState.index] = (chars[DecoderState.index].code - params[2]).toChar()
                        DecoderState.index++
                    }
                }
                return String(chars)
            }
        }
    }
}
