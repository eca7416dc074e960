package app

import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ImageView
import com.bumptech.glide.Glide
import o.formatWithComma

/** View helpers of the wallet's screens and the most ultra-rated row. */
object ViewUtils {
    /** A payment page's web view: it keeps the page's cookies, its own and those of the payment provider's other sites. */
    fun setup(webView: WebView) {
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }

    /** Empties an image view of what Glide loaded into it. */
    fun clear(imageView: ImageView) = Glide.with(imageView).clear(imageView)

    /** A count with thousands separators: 1234567 is "1,234,567". */
    fun format(count: Number) = count.formatWithComma()
}
