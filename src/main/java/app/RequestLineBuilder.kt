package app

import java.net.Proxy
import okhttp3.HttpUrl
import okhttp3.Request

object RequestLineBuilder {
    /**
     * Returns the first string in a HTTP message.
     */
    fun requestLine(
        request: Request,
        proxyType: Proxy.Type,
    ): String {
        return buildString {
            append(request.method)
            append(' ')
            if (isAbsoluteForm(request, proxyType)) {
                append(request.url)
            } else {
                append(requestTarget(request.url))
            }
            append(" HTTP/1.1")
        }
    }

    /**
     * True when the full URL goes into the request line: a plain HTTP request through an HTTP proxy.
     */
    private fun isAbsoluteForm(request: Request, type: Proxy.Type): Boolean {
        return !request.isHttps && type == Proxy.Type.HTTP
    }

    /**
     * Returns the path of `url`, followed by its query if it has one.
     */
    fun requestTarget(url: HttpUrl): String {
        val path = url.encodedPath
        val query = url.encodedQuery
        return if (query != null) "$path?$query" else path
    }
}
