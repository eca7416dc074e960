package app

import android.webkit.CookieManager
import android.webkit.WebView

/** View helpers of the wallet's screens. */
object ViewUtils {
    /** A payment page's web view: it keeps the page's cookies, its own and those of the payment provider's other sites. */
    fun setup(webView: WebView) {
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }
}
