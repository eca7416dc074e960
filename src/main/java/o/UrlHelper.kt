/*
 * Returns a URL's host, or an empty string after a debug log when the URL is malformed.
 */
package o

import java.net.MalformedURLException
import java.net.URL

object UrlHelper {

    fun extractHost(url: String): String {
        return try {
            URL(url).host
        } catch (e: MalformedURLException) {
            DebugLogger.debug("getDomainFromURL", e.message.toString())
            ""
        }
    }
}
