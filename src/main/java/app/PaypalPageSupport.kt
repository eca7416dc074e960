package app

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel

// The PayPal payment page under the names its compiled lambdas use.

/**
 * The PayPal payment page. It is not implemented: only its lambdas are (app.PaypalViewModelInitializer, app.StatusResetRunnable,
 * app.PaypalWebChromeClient, app.PaymentWaitingRunnable, app.PaymentFailedRunnable), and they reach it only through
 * ReflectionTable lookups, so no member of its own is known. Nothing opens it: the buy-gem PayPal choice stops
 * earlier, at BuyGemManager's ClassResolver lookup.
 */
class PaypalDialogFragment : DialogFragment()

/** The PayPal page's view model, as PaypalViewModelInitializer makes it; nothing calls a member of it. */
class PaypalViewModel : ViewModel()

/** The status view's show (the buy-gem screens' visibility helper). */
typealias ShowViewUtil = o.ViewBinder

/** The status view's hide. */
typealias HideViewUtil = o.ViewBinder
