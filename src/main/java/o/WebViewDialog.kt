/*
 * Shows a web address inside a WebView hosted in a dialog, with a title bar, a progress bar, an
 * options popup and an SSL warning panel. A factory sets url, then the initialize hook installs
 * the clients and listeners before loading the formatted address. When loading reaches 100, the
 * Chrome client fills the title bar and overwrites url with the page's original URL, so the copy
 * and open actions later use the page being shown. Back presses step back through WebView history
 * and close the dialog only when no history remains.
 */
package o

import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.PopupMenu
import com.belsarel.R
import kotlinx.android.synthetic.main.dialog_web_view.*

class WebViewDialog : BaseDialogFragment(), PopupMenu.OnMenuItemClickListener {
    companion object {
        val TAG: String = WebViewDialog::class.java.simpleName
        /**
         * Sets the private fields directly on the new instance; create passes only the url, so
         * title stays empty.
         */
        fun newInstance(url: String, title: String = ""): WebViewDialog {
            val dialog = WebViewDialog()
            dialog.url = url
            dialog.title = title
            return dialog
        }

        fun create(url: String): WebViewDialog = newInstance(url)

        fun tag(): String = TAG
    }

    // Starts as the requested address and is replaced by the loaded page's original URL at full
    // progress; the SSL panel also shows it in the title.
    private var url = ""
    private var title = ""

    // Clients and listeners are set before loadUrl so the first page's progress and SSL callbacks
    // reach them.
    override fun initialize(savedInstanceState: Bundle?) {
        setupNavigation()
        setupWebViewClient()
        setupWebChromeClient()

        loadUrl(UrlFormatter.format(url))
        AppLogger.instance.log(TAG, "URL: ${UrlFormatter.format(url)}")
    }

    private fun setupNavigation() {
        closeBTN.setOnClickListener {
            dismiss()
        }
        otherOptionBTN.setOnClickListener {
            showOptionsMenu()
        }
    }

    private fun setupWebViewClient() {
        // The range 0 to 100 matches the progress values WebChromeClient reports.
        progressBar.max = 100
        progressBar.progress = 0
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true

        webView.webViewClient = object: WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // If SSL verification fails, the error shows and the page is not loaded.
                showSslError(handler)
            }
        }
    }

    private fun setupWebChromeClient() {
        webView.webChromeClient = object: WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The synthetic view reference can be null if a callback arrives after the view is
                // gone, and then no widget is touched.
                if(progressBar != null) {
                    // Below 100 the options button is hidden, so copy and open are unavailable
                    // mid-load; for example, 40 shows the bar at 40 of 100.
                    if (newProgress < 100) {
                        progressBar.visibility = View.VISIBLE
                        otherOptionBTN.visibility = View.GONE
                        progressBar.progress = newProgress
                    } else {
                        progressBar.visibility = View.GONE
                        otherOptionBTN.visibility = View.VISIBLE
                        titleBarTxt.text = view?.title
                        titleBarURLTxt.text = view?.originalUrl?.let { UrlDisplayFormatter.format(it) }
                        // Stores the page's original URL, or an empty string when WebView reports
                        // none.
                        url = view?.originalUrl ?: ""
                    }
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        //When the user presses back button.
        dialog?.setOnCancelListener { dialogInterface ->
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                dialogInterface.dismiss()
            }
        }

        //When the user presses back button.
        dialog?.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
            if(keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    dialog?.dismiss()
                }
            }
            // Returning true for both the down and the up back event consumes them, so the
            // dialog's default cancel does not also run; navigation happens only on the up event.
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    // Shows the warning panel and swaps the URL line for the current url in the title; both
    // buttons capture the handler from this error.
    private fun showSslError(handler: SslErrorHandler?) {
        sslErrorLinearLayout.visibility = View.VISIBLE
        titleBarURLTxt.visibility = View.GONE
        titleBarTxt.text = url

        goBackTextView.setOnClick {
            handler?.cancel()
            dismiss()
        }
        continueToWebsiteTextView.setOnClick {
            sslErrorLinearLayout.visibility = View.GONE
            titleBarURLTxt.visibility = View.VISIBLE
            titleBarTxt.text = ""
            handler?.cancel()
        }
    }

    private fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    private fun showOptionsMenu() {
        val popup = PopupMenu(activity, otherOptionBTN)
        popup.menuInflater.inflate(R.menu.webview_other_option, popup.menu)
        popup.setOnMenuItemClickListener(this)
        popup.show()
    }

    private fun copyToClipboard(url: String) {
        requireContext().copyTextToClipboard("URL", url, "URL Copied to clipboard.")
    }

    fun openLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // startActivity throws ActivityNotFoundException when no app can handle the link, and
        // catching it keeps the dialog open.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    // A null item or any other id falls through the when with no action.
    override fun onMenuItemClick(p0: MenuItem?): Boolean {
        when(p0?.itemId) {
            R.id.copyLinkBTN -> {
                copyToClipboard(url)
            }
            R.id.openBTN -> {
                openLink(url)
            }
        }
        // Returning false reports the click as not consumed by this listener.
        return false
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, once the dialog and its window exist.
        updateDialogWindow()
    }

    override fun getAnimationStyle(): Int {
        return R.style.SlidingUpDialogAnimation
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_web_view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
