/*
 * Contract for loading cookies for a request URL and storing cookies from a response; noCookies is
 * one shared instance that returns no cookies and drops every save.
 */
package o

import okhttp3.Cookie
import okhttp3.HttpUrl

interface CookieStorage {

    fun loadForRequest(url: HttpUrl): List<Cookie>
    fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>)

    companion object {

        @JvmField
        val noCookies: CookieStorage = NoCookies()

        private class NoCookies : CookieStorage {

            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                return emptyList()
            }

            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {}
        }
    }
}
