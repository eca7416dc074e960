/*
 * Pure string helpers that tidy URLs, read their host and hide most of an e-mail or number, plus
 * file-level density and scheme conversions.
 */
package o

import android.content.Context
import android.net.Uri
import java.net.MalformedURLException
import java.net.URL

object UrlUtils {
    /** Ensures given [url] doesn't contain repeating slashes and uses https */
    @JvmStatic
    fun normalizeUrl(url: String?): String {
        var normalizedUrl = (url ?: "/").trim().ifEmpty { "/" }
        normalizedUrl = normalizedUrl.replace("""(?<!(http:|https:))[//]+""".toRegex(), "/")
        normalizedUrl = normalizedUrl.replace("http://", "https://")
        return normalizedUrl
    }

    @JvmStatic
    fun extractHost(url: String): String {
        return try {
            // Malformed input prints its stack trace and yields an empty host.
            URL(url).host
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            ""
        }
    }

    /** Masks an e-mail address, keeping the mailbox's last character, the '@' and the top-level domain. */
    @JvmStatic
    fun maskEmail(email: String): String {
        if (email.isEmpty()) {
            return ""
        }
        val domain = email.dropWhile { it != '@' }
        val mailbox = email.replace(domain, "")
        val topLevel = email.dropWhile { it != '@' }.dropWhile { it != '.' }
        // No '@', or no '.' after it, leaves topLevel empty, so such input yields an empty string.
        if (mailbox.isEmpty() || topLevel.isEmpty()) {
            return ""
        }
        val maskMailbox = "*".repeat(mailbox.length - 1) + mailbox.last()
        val maskDomain = "*".repeat(topLevel.length - 1) + topLevel
        val domainStart = domain.first()
        return StringBuilder()
            .append(maskMailbox)
            .append(domainStart)
            .append(maskDomain)
            .toString()
    }

    /** Masks all but the last [suffix] characters of [text]. */
    @JvmStatic
    fun maskSuffix(text: String, suffix: Int): String {
        if (text.isEmpty() || text.length < suffix) {
            return ""
        }
        val suffixText = text.drop(text.length - suffix)
        // E.g. 12345678 with suffix 4 gives ****5678.
        return "*".repeat(text.length - suffix) + suffixText
    }
}

/**
 * Converts dp to pixels against the 160 dpi baseline with integer division, e.g. 10 at 480 dpi
 * gives 30.
 */
fun scaleForDensity(i: Int, context: Context): Int = i * context.resources.displayMetrics.densityDpi / 160

fun String.toHttps(): String = Uri.parse(this).buildUpon().scheme("https").toString()
