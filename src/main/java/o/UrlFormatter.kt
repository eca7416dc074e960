package o

import android.net.Uri

/** Gives a link without a scheme the https scheme, so the web view can load it. */
object UrlFormatter {
    fun format(url: String): String =
        if (Uri.parse(url).scheme.isNullOrEmpty()) "https://$url" else url
}

/** The part of a link the title bar shows: its host (without "www."), else the link itself. */
object UrlDisplayFormatter {
    fun format(url: String): String =
        Uri.parse(url).host?.removePrefix("www.") ?: url
}
