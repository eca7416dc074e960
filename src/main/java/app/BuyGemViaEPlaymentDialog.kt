/*
 * Shows a full-screen dialog that hosts a payment page in a WebView and reports the outcome to a
 * PaymentListener. When no URL is supplied, it asks the view model for payment options for the
 * amount and either loads the returned transaction URL or shows an error panel; otherwise it loads
 * the given URL directly. The result is read from query parameters of each finished page, or from
 * the page calling the JavaScript bridge. Back and cancel step through WebView history before
 * closing, and finishWith turns the shared paymentId, notifyOnEmpty and isInsufficientBalance
 * state into the listener call.
 */
package app

import android.annotation.SuppressLint
import android.content.Context
import android.net.UrlQuerySanitizer
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.belsarel.R
import kotlinx.android.synthetic.main.dialog_buy_gem_via_eplayment.*
import o.AppLogger as LogUtils
import o.BuyGemsViewModel as BuyGemsPaymentViewModel

/**
 * Buy gem via e-payment.
 * This loads the payment page in a web view.
 */
class BuyGemViaEPlaymentDialog : BaseDialogFragment() {

    private var url: String? = null
    /**
     * Amount passed to loadPaymentOptions, used only on the path where no URL was supplied.
     */
    private var amount: Double = 0.0
    /**
     * Comes from showDialog or from the loaded eplaymentDetails; if null or empty, finishWith
     * reports a cancel unless notifyOnEmpty is set.
     */
    private var paymentId: String? = null
    private var listener: PaymentListener? = null
    private var jsInterface: BuyGemViaEPlaymentDialog.JsInterface? = null
    private val viewModel: BuyGemsPaymentViewModel by lazy {
        ViewModelProvider(this).get(BuyGemsPaymentViewModel::class.java)
    }
    /**
     * When true, finishWith calls onComplete with an empty id instead of onCancel if no payment id
     * is known.
     */
    private var notifyOnEmpty: Boolean = false
    /**
     * Once set by an errorMessage query value, it stays true, so a later token redirect is
     * reported as unsuccessful.
     */
    private var isInsufficientBalance = false

    override fun getLayoutResId(): Int {
        return R.layout.dialog_buy_gem_via_eplayment
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        setupBackButton()
        setupProgressBar()
        observePaymentOptions()
        // Copied into a local val so the null check smart-casts; the mutable property itself
        // cannot be smart-cast.
        val saveUrl = url
        if (saveUrl.isNullOrEmpty()) {
            setTitle(R.string.buy_gem_eplayment_title)
            viewModel.loadPaymentOptions(amount)
        } else {
            setTitle(R.string.buy_gem_eplayment_title_2)
            loadPage(saveUrl)
        }

        ViewUtils.setup(wv_e_payment)
    }

    private fun setupBackButton() {
        backButton()?.onClick { finishWith() }
    }

    private fun setupProgressBar() {
        // Starts at 20 of 100 so the bar shows movement before the first WebChromeClient progress
        // report.
        pb_loading.max = 100
        pb_loading.progress = 20
    }

    private fun observePaymentOptions() {
        viewModel.paymentOptions.observe(this.viewLifecycleOwner, Observer {
            // Options arrived, so the preload progress is reset whichever branch runs.
            pb_loading.progress = 0
            if (it?.isComingSoon == true) {
                ll_error.visible()
                tv_error.text = getString(R.string.buy_gem_eplayment_coming_soon)
            } else if (it?.isAvailable == true) {
                ll_error.gone()
                paymentId = it.eplaymentDetails?.id
                // Falls back to "/" when the details carry no transaction URL.
                loadPage(it.eplaymentDetails?.transactionUrl ?: "/")
            } else {
                ll_error.visible()
                tv_error.text = getString(R.string.buy_gem_eplayment_unavailable)
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPage(url: String) {
        wv_e_payment.visible()

        wv_e_payment.settings.run {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            domStorageEnabled = true
            builtInZoomControls = true
            setDisplayZoomControls(false)
            setSupportZoom(true)
            defaultTextEncodingName = getString(R.string.lyka_games_test_encoding_name)
        }
        // Page script can reach onApproved and showLoading through the name JSInterface.
        jsInterface = JsInterface(requireContext())
        wv_e_payment.addJavascriptInterface(jsInterface, "JSInterface")
        wv_e_payment.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The synthetic view property is null once the view is gone, so late progress
                // callbacks are ignored.
                if (pb_loading != null) {
                    if (newProgress < 100) {
                        pb_loading.visibility = View.VISIBLE
                        pb_loading.progress = newProgress
                    } else {
                        pb_loading.visibility = View.GONE
                    }
                }

                // Reaching 100 hides the bar; anything lower shows it with that value.
                super.onProgressChanged(view, newProgress)
            }
        }
        wv_e_payment.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Any certificate error cancels the load instead of proceeding.
                handler?.cancel()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LogUtils.d(
                    TAG,
                    "onPageFinished URL WebView:: ${view?.url}"
                )
                LogUtils.d(TAG, "onPageFinished URL:: $url")

                // Reads query values from the URL that just finished loading.
                val sanitizer = UrlQuerySanitizer(url)
                val errorMessage = sanitizer.getValue("errorMessage")
                if (errorMessage != null) {
                    if (errorMessage == "You_have_insufficient_GCash_balance_to_complete_this_transaction." ) {
                        isInsufficientBalance = true
                    }
                }
                // A token in the redirect URL ends the payment flow
                val token = sanitizer.getValue("token")
                // Example: a finished URL with the expected path fragment and token=abc, and no
                // earlier balance error, calls finishWith(true); token= (empty), a different path,
                // or a prior balance error calls finishWith(false); no token at all leaves the
                // dialog open.
                if (token != null) {
                    if (url != null && url.contains("receive_gcash") && token.isNotEmpty() && !isInsufficientBalance) {
                        finishWith(true)
                    } else {
                        finishWith()
                    }
                    LogUtils.d(
                        TAG,
                        "onPageFinished URL:: isInsufficientBalance $isInsufficientBalance"
                    )
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Every navigation is loaded in this same WebView; returning true tells the
                // WebView the app handled it.
                val url = request?.url.toString()
                view?.loadUrl(url)
                return true
            }
        }
        wv_e_payment.loadUrl(url)
        // Cancelling the dialog first goes back one page, and only closes when there is no history
        // left.
        dialog?.setOnCancelListener {
            if (wv_e_payment.canGoBack()) {
                wv_e_payment.goBack()
            } else {
                finishWith()
            }

        }
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (wv_e_payment.canGoBack()) {
                    wv_e_payment.goBack()
                } else {
                    finishWith()
                }

            }
            // Returns true only for the back key, so that key is consumed and all others pass
            // through.
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onStart() {
        super.onStart()
        setFullScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearDisposables()
    }

    /**
     * Example: paymentId null and notifyOnEmpty false calls onCancel; paymentId "p1" calls
     * onComplete("p1", success); the dialog is dismissed in both cases.
     */
    private fun finishWith(success: Boolean = false) {
        if (paymentId.isNullOrEmpty() && !notifyOnEmpty) {
            listener?.onCancel()
        } else {
            listener?.onComplete(paymentId ?: "", success)
        }
        dismiss()
    }

    interface PaymentListener {
        fun onComplete(paymentId: String, isPaymentSubmitted : Boolean)
        fun onCancel()
    }

    /**
     * Called from page script; onApproved reports the id the page supplies and skips finishWith,
     * so the paymentId field and notifyOnEmpty are not consulted.
     */
    inner class JsInterface(private var context: Context) {
        @JavascriptInterface
        fun onApproved(paymentId: String, isPaymentSubmitted: Boolean) {
            listener?.onComplete(paymentId, isPaymentSubmitted)
            dismiss()
        }

        @JavascriptInterface
        fun showLoading() {
        }
    }

    companion object {
        val TAG = BuyGemViaEPlaymentDialog::class.java.name

        /**
         * Sets the fields on the new instance before showing it, so onViewReady sees them when
         * choosing between loading options and loading the URL.
         */
        fun showDialog(
            fm: FragmentManager,
            url: String?,
            paymentId: String? = null,
            notifyOnEmpty: Boolean = false,
            listener: PaymentListener? = null
        ) {
            BuyGemViaEPlaymentDialog()
                .apply {
                    this.url = url
                    this.listener = listener
                    this.paymentId = paymentId
                    this.notifyOnEmpty = notifyOnEmpty
                }
                .show(fm, TAG)
        }
    }
}
