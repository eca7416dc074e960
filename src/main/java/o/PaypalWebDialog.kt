/*
 * Full-screen dialog that loads a payment page from its url argument in a WebView. It shows load
 * progress, then the page title and formatted address once loading completes. Back presses and
 * cancels step back through WebView history before dismissing. Page scripts call closeWindow on
 * the exposed object to notify the callback and close, and every navigation is reloaded with the
 * same Authorization header as the first load.
 */
package o

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.belsarel.R
import kotlinx.android.synthetic.main.dialog_paypal_web.*

class PaypalWebDialog : BaseDialogFragment() {

    private val url: String by lazy { arguments?.getString("url").orEmpty() }
    // Records the address of the last fully loaded page; written when progress reaches 100.
    private var currentUrl: String? = null

    // Set only in newInstance; reading it earlier throws, since it is lateinit.
    private lateinit var callback: PaypalCallback
    private var jsInterface: PaypalWebDialog.JsInterface? = null

    companion object {
        val TAG = PaypalWebDialog::class.java.name

        fun newInstance(url: String, callback: PaypalCallback): PaypalWebDialog {
            return PaypalWebDialog().apply {
                // The url is kept in the fragment arguments, so a dialog recreated by the system keeps it.
                arguments = bundleOf("url" to url)
                this.callback = callback
            }
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        setupCloseButton()
        setupWebView()
    }

    override fun getLayoutId() = R.layout.dialog_paypal_web

    override fun onStart() {
        super.onStart()
        // Applied in onStart, when the dialog window exists.
        setFullScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupCloseButton() {
        closeBTN.onClick {
            dismiss()
        }
    }

    private fun setupWebView() {
        // ProgressBar
        progressBar.max = 100
        progressBar.progress = 0

        webView.settings.let {
            with(it) {
                javaScriptEnabled = true
                setSupportZoom(true)
            }
        }
        val jsInterface = JsInterface(requireContext())
        this.jsInterface = jsInterface
        // Exposed to page scripts as JSInterface; only closeWindow, marked @JavascriptInterface,
        // is callable from the page.
        webView.addJavascriptInterface(jsInterface, "JSInterface")

        // Observe the progress
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {

                // The null check covers progress callbacks that arrive after the dialog's view is
                // torn down.
                if (progressBar != null) {
                    // Below 100 the bar tracks the percentage, e.g. 40 shows 40 of 100; at 100 the
                    // bar hides and the title and address are shown.
                    if (newProgress < 100) {
                        progressBar.visibility = View.VISIBLE
                        progressBar.progress = newProgress
                    } else {
                        progressBar.visibility = View.GONE
                        titleBarTxt.text = view.title
                        titleBarURLTxt.text = UrlFormatter.format(view.originalUrl.orEmpty())
                        currentUrl = view.originalUrl.orEmpty()
                    }
                }

                super.onProgressChanged(view, newProgress)
            }
        }
        webView.webViewClient = PaypalWebViewClient()

        val headerMap: MutableMap<String, String> = HashMap()
        headerMap["Authorization"] = "Bearer"
        webView.loadUrl(url, headerMap)
        log("url $url")

        // A cancel steps back in page history instead of closing while history remains.
        dialog!!.setOnCancelListener { dialog: DialogInterface ->
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                dialog.dismiss()
            }
        }

        // Returning true for every back key event consumes it, so the cancel listener does not
        // also fire; other keys pass through.
        dialog!!.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    dialog!!.dismiss()
                }
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }

    }

    interface PaypalCallback {
        fun onComplete()
    }

    inner class JsInterface(private val context: Context) {
        @JavascriptInterface
        fun closeWindow() {
            callback.onComplete()
            dismiss()
        }
    }

    private class PaypalWebViewClient : WebViewClient() {
        /**
         * Returning true after loading the url itself stops the WebView's own navigation, so only
         * the headered load happens.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val headerMap: MutableMap<String, String> = HashMap()
            headerMap["Authorization"] = "Bearer"
            view.loadUrl(url, headerMap)
            Log.d(TAG, "shouldOverrideUrlLoading1: $headerMap")
            return true
        }
    }
}
