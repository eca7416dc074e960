package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Patterns
import common.toDateTime
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

// renders Comment/Comments label
fun commentCountLabel(count: Int, display: String) : String {
    val commentSfx = (if (count == 1) "Comment" else "Comments")
    // A count of zero or less shows just "Comment" and ignores display; 1 gives "1 Comment", 3
    // gives "3 Comments".
    return if (count >= 1) "$display $commentSfx" else "Comment"
}

// check if string is a valid email
fun String.isValidEmail() : Boolean {
    return this.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/**
 * Only ASCII letters and digits are accepted, with 7 to 20 characters inclusive.
 */
fun String.isValidPassword(): Boolean {
    if (length < 7 || length > 20) return false
    val alphanumericPattern = Pattern.compile("^[a-zA-Z0-9]+\$")
    return alphanumericPattern.matcher(this).matches()
}

/**
 * Length counts UTF-16 units, so a character outside the BMP counts as two.
 */
fun String.isValidTitle(): Boolean = length in 3..20

// mask email string; anything else keeps only its last 4 characters
fun String.maskEmail() : String {
    if (this.isValidEmail()) {
        var domain = ""

        // substring domain, starting at the first @ symbol
        for (i in 0 until this.length) {
            if (this[i] == '@') {
                domain = this.substring(i); break }
        }

        // Preserve first and last characters of prefix, asterisk (*) for remaining.
        val prefix = this.replace(domain, "")
        // A one-character prefix gives a negative count here, which repeat rejects.
        val xSfx = "*".repeat(prefix.length - 2)
        val maskedPrefix = "${prefix.first()}$xSfx${prefix.last()}"

        return "$maskedPrefix$domain"
    }
    // "12345678" becomes "****5678"; input shorter than 4 characters gives a negative repeat
    // count.
    return "*".repeat(this.length - 4) + this.drop(this.length - 4)
}

// number checker
fun String.isNumber() : Boolean {
    return try {
        this.toDouble()
        true
    }
    catch(e : NumberFormatException) {
        false
    } catch(e : NullPointerException) {
        false
    }
}

// strip commas
fun String.stripCommas() : String {
    return this.replace(",", "")
}

// strip whitespace
fun String.stripWhitespace() : String {
    return this.replace("\\s".toRegex(), "")
}

// loads bitmap from assets
fun String.loadAssetBitmap(context: Context): Bitmap? {
    val assetManager = context.assets
    return try {
        val stream = assetManager.open(this)

        BitmapFactory.decodeStream(stream)
    } catch (e: IOException) {
        null
    }
}

// normalize slashes without undermining "http://" or "https://", then upgrade "http://" to "https://"
fun normalizeUrlSlashes(input: String?): String {
    // Null, blank or empty input becomes "/".
    var newInput = input?.trim() ?: "/"
    if (newInput.isEmpty()) {
        newInput = "/"
    }
    return newInput.replace("(?<!(http:|https:))[//]+".toRegex(), "/")
        .replace("http://", "https://")
}

// retrieve one decimal place float
fun formatOneDecimal(input: Float?) : Float {
    return try {
        // "#.#" rounds to at most one decimal, e.g. 3.46 gives 3.5; the format follows the default
        // locale, so a comma decimal separator makes toFloat throw.
        DecimalFormat("#.#").format(input).toFloat()
    } catch (e: NullPointerException) {
        e.printStackTrace()
        0.0f
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        0.0f
    }
}

// retrieve host string (*.com) regardless of path
fun String.hostOf() : String {
    var urlObject: URL? = null
    try {
        urlObject = URL(this)
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }

    // A malformed URL gives an empty string rather than throwing.
    return urlObject?.host ?: ""
}

// retrieve formatted app version
fun String.appVersionLabel(context: Context) : String {
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    // longVersionCode exists only from API 28; the older versionCode is used below that.
    val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt() else packageInfo.versionCode.toInt()
    return "$this ${packageInfo.versionName} ( $versionCode )"
}

// checks whether the string names Genymotion or is "unknown"
val String.isGenymotion
    get() = "Genymotion" in this || this == "unknown"

// checks whether the string looks like an emulator name
val String.isEmulator
    get() = this.startsWith("sdk") || "google_sdk" == this || "Emulator" in this || "Android SDK" in this

// parses an ISO timestamp, falling back to toDateTime
fun String.parseDate() : Date {
    return try {
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // The pattern requires milliseconds and a literal 'Z', read as UTC; anything else falls
        // back to toDateTime.
        return df.parse(this) ?: Date(this.toDateTime().millis)
    } catch (e: Exception) {
        return Date(this.toDateTime().millis)
    }
}

// shifts the date 8 hours forward
fun Date.addEightHours() : Date {
    // 3600 * 1000 * 8 = 28,800,000 ms; the trailing L keeps the arithmetic in Long.
    return Date(this.time + (3600 * 1000 * 8L))
}

// shifts the date 8 hours back
fun Date.subtractEightHours() : Date {
    return Date(this.time - (3600 * 1000 * 8L))
}

// text after the last dot
fun String.substringAfterLastDot() : String {
    // With no dot, lastIndexOf returns -1, so the whole string is returned.
    return this.substring(this.lastIndexOf(".") + 1)
}

// parses HTML into a Spanned
fun String.toSpanned(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}
