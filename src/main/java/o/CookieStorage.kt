package o

import okhttp3.Cookie
import okhttp3.HttpUrl as RequestUrl

interface CookieStorage {

    fun loadForRequest(url: RequestUrl): List<Cookie>
    fun saveFromResponse(url: RequestUrl, cookies: List<Cookie>)

    companion object {

        @JvmField
        val noCookies: CookieStorage = NoCookies()

        private class NoCookies : CookieStorage {

            override fun loadForRequest(url: RequestUrl): List<Cookie> {
                return emptyList()
            }

            // Cookies from responses are dropped, so nothing is kept between requests.
            override fun saveFromResponse(url: RequestUrl, cookies: List<Cookie>) {}
        }
    }
}
