/*
 * Shows a checkout screen for one digital load product, taking the product, recipient number and
 * list position from fragment arguments and the vendor name, code, image and type from the hosting
 * DigitalGoodsActivity. onCreate reads the arguments and onViewCreated fills the views, then wires
 * the checkout button, which depends on flags and the gem balance held on ShopModuleApp. A
 * checkout observes the view model's response: loading shows a blocking dialog and errors show a
 * message. Success builds a DigitalLoadDataModel, subtracts its price from the shared gem balance
 * and replaces this fragment with the confirmation screen.
 */
package com.belsarel.mall.ui.digitalgoods

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.DigitalLoadDataModel
import com.belsarel.mall.repository.network.model.res.DigitalGoodProductData
import com.belsarel.mall.ui.digitalgoods.viewmodel.DigitalGoodsCheckOutViewModel
import com.belsarel.mall.ui.shipmentdetails.WebViewActivity
import com.belsarel.mall.ui.shipmentdetails.WebviewPurposeEnum
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.extensions.getCheckoutErrorTitle
import com.belsarel.mall.util.extensions.getVendorLogo
import com.belsarel.mall.util.extensions.isNetworkAvailable
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.extensions.enableClicked
import com.belsarel.mall.util.extensions.disableClicked
import com.belsarel.mall.util.viewappscreen.ELoadScreen
import com.belsarel.mall.util.viewappscreen.MallModule
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import de.hdodenhof.circleimageview.CircleImageView
import java.text.DecimalFormat
import common.LoadingDialog
import common.Logger
import o.doOnClick
import common.setClickListener

class DigitalCheckOutFragment : Fragment() {
    /**
     * viewModels() scopes the view model to this fragment instance, so it is cleared with the
     * fragment and not shared with the activity.
     */
    private val viewModel: DigitalGoodsCheckOutViewModel by viewModels()

    companion object {
        //Extra
        const val EXTRA_DIGITAL_DATA = "DigitalData"
        // Callers must put the product as a Parcelable under EXTRA_DIGITAL_DATA, the recipient
        // number as a String under EXTRA_PHONE and the position as an Int under
        // EXTRA_DIGITAL_POSITION.
        const val EXTRA_PHONE = "PhoneNumber"
        const val EXTRA_DIGITAL_POSITION = "EXTRA_DIGITAL_POSITION"
        //TAG
        val TAG: String = DigitalCheckOutFragment::class.java.name
    }

    /**
     * Set in onViewCreated from the activity; setUpViews falls back to digitalData.vendor when
     * this is null or empty.
     */
    private var vendorName: String? = null
    private var image: String? = null
    private var type: String? = null
    private var vendorCode: String? = null
    private var digitalData: DigitalGoodProductData? = null
    private var phoneNumber: String? = null

    /**
     * getInt yields 0 for a missing key, so this stays null only when the fragment has no
     * arguments bundle; the confirmation bundle then receives -1.
     */
    private var currentPosition: Int? = null

    /**
     * Filled from digitalData.amount in setUpViews and compared with the gem balance at click
     * time; with no product it stays 0.0, so the balance check passes for any non-negative
     * balance.
     */
    private var totalPayment = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu is not called and the activity's menu items would
        // stay visible here.
        setHasOptionsMenu(true)
        arguments?.let { bundle ->
            digitalData = bundle.getParcelable(EXTRA_DIGITAL_DATA)
            phoneNumber = bundle.getString(EXTRA_PHONE)
            currentPosition =
                bundle.getInt(EXTRA_DIGITAL_POSITION)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_digital_check_out, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if this fragment is hosted by any other activity.
        val activity = requireActivity() as DigitalGoodsActivity
        image = activity.imageExtra()
        vendorName = activity.nameExtra()
        vendorCode = activity.codeExtra()
        // The toolbar title is set only from the activity's name; the fallback to the product's
        // vendor in setUpViews runs later and does not update it.
        vendorName?.let { activity.setUpToolbar(it) }
        type = activity.typeExtra()

        // setUpViews must run before the button can be used, because it sets totalPayment, which
        // the click handler compares with the gem balance.
        setUpViews()
        setListener()
        trackViewAppScreen(ELoadScreen.CHECKOUT)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The next item is enabled but hidden, so this screen shows none of these menu items.
        menu.findItem(R.id.menu_item_next).isEnabled = true
        menu.findItem(R.id.menu_item_next).isVisible = false
        menu.findItem(R.id.menu_item_filled_favorite).isVisible = false
        menu.findItem(R.id.menu_item_empty_favorite).isVisible = false
        menu.findItem(R.id.menu_item_save).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    private fun setUpViews() {
        vendorName = if (vendorName.isNullOrEmpty()) digitalData?.vendor else vendorName

        // Logos load only when the activity supplies a vendor code; otherwise both images keep
        // their layout defaults.
        vendorCode?.let {
            requireView().findViewById<ImageView>(R.id.iv_small_digital_icon).getVendorLogo(it)
            requireView().findViewById<ImageView>(R.id.iv_digital_icon).getVendorLogo(it)
        }

        requireView().findViewById<CircleImageView>(R.id.totalPaymentFlagImageView).loadFlag()

        // Example: an amount of 1234.5 displays as "1,234.50".
        val df = DecimalFormat("#,##0.00")

        digitalData?.let {
            requireView().findViewById<TextView>(R.id.tv_load_code).text = it.productCode

            requireView().findViewById<TextView>(R.id.tv_load_desc).text = it.description

            // A null or empty details string hides the view instead of showing a blank line.
            if (it.details?.isNotEmpty() == true)
                requireView().findViewById<TextView>(R.id.tv_load_details).text = it.details
            else
                requireView().findViewById<TextView>(R.id.tv_load_details).visibility = View.GONE


            // A null amount shows "0.00" and makes totalPayment 0.0.
            requireView().findViewById<TextView>(R.id.tv_total_payment).text = df.format(it.amount?.toDouble() ?: 0.0)
            totalPayment = it.amount?.toDouble() ?: 0.0
        }

        phoneNumber?.let {
            requireView().findViewById<TextView>(R.id.tv_phone_number).text = it
        }

        digitalData?.let {
            // A null fee counts as 0, and any fee that is not positive after conversion to Int
            // hides the whole fee row.
            val fee: Int = it.fee?.toInt() ?: 0

            if (fee > 0) {
                val promoText = getString(R.string.lykashop_billspayment_service_fee, fee.toDouble().toTwoDecimal())

                val spannable = SpannableString(promoText)
                // The split point is the first capital F in the formatted fee string, so the
                // resource text must contain one: the text before it is struck through.
                spannable.setSpan(
                    StrikethroughSpan(), 0, promoText.indexOf('F'), 0
                )
                spannable.setSpan(
                    0,
                    0,
                    promoText.indexOf('F'),
                    0
                )
                spannable.setSpan(
                    1,
                    promoText.indexOf('F'),
                    promoText.length,
                    0
                )
                // From the first F to the end, the text is drawn in the cerulean colour.
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.cerulean
                        )
                    ), promoText.indexOf('F'), promoText.length, 0
                )
                requireView().findViewById<TextView>(R.id.tv_discount).text = spannable
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rl_service_fee_con).visibility = View.GONE
            }
        }
    }

    private fun setListener() {
        // Blocked users do not see the button at all, though its listener is still attached below.
        requireView().findViewById<TextView>(R.id.btn_checkout).isVisible =
            !ShopModuleApp.isUserBlocked
        // When orders are not allowed, the button is disabled and its label gets the maintenance
        // suffix.
        if (ShopModuleApp.allowEloadOrders) {
            requireView().findViewById<TextView>(R.id.btn_checkout).enableClicked()
            requireView().findViewById<TextView>(R.id.btn_checkout)
                .setText(getString(R.string.lykamall_buy_now_label))
        } else {
            requireView().findViewById<TextView>(R.id.btn_checkout).disableClicked()
            requireView().findViewById<TextView>(R.id.btn_checkout).setText(
                getString(R.string.lykamall_buy_now_label) + " (" +
                        getString(R.string.lykamall_under_maintenance_label) + ")"
            )

        }
        requireView().findViewById<TextView>(R.id.btn_checkout).setClickListener {
            // The flag is read again at click time, so the click does nothing while orders are not
            // allowed, even if the flag changed after setup.
            if (ShopModuleApp.allowEloadOrders) { //check if allowed
                val context = requireContext()
                //check internet connection
                if (context.isNetworkAvailable()) {

                    //check gem balance
                    if (ShopModuleApp.gemBalance >= totalPayment) {
                        // Passes the signed-in user's own number from ShopModuleApp, which is
                        // separate from the recipient number taken from the arguments.
                        doCheckOutWithObserver(ShopModuleApp.phoneNumber)
                    } else {
                        // Example: with a balance of 50.0 and a totalPayment of 100.0, the
                        // buy-more-gems dialog opens and no order is placed.
                        ShopModuleApp.buyMoreGemAlertDialog.show(
                            parentFragmentManager,
                            "SHOP_ALERT_BUY_MORE_GEM"
                        )
                    }

                    //no internet connection
                } else {
                    // Offline: an informational dialog opens whose OK action does nothing.
                    DialogManager.simpleDialog(
                        context,
                        getString(R.string.lykashop_default_dialog_title),
                        getString(R.string.lykashop_internet_connection_error),
                        null,
                        null,
                        getString(R.string.lykashop_ok)
                    ) {
                        //ok
                    }
                }
            }

        }

        // Opens the terms page in WebViewActivity, tagged with the E_LOAD module tag and the terms
        // purpose name.
        requireView().findViewById<TextView>(R.id.tv_terms_btn).doOnClick {
            WebViewActivity.openView(
                requireContext(),
                "https://www.shopapp.example/mall-terms",
                getString(R.string.lyka_mall_terms_and_conditions_lbl),
                MallModule.E_LOAD.tag,
                WebviewPurposeEnum.TERMS_AND_CONDITION.name
            )
        }
    }

    /**
     * Each call attaches a new observer, tied to the view lifecycle, to the LiveData the view
     * model returns, and reacts to every status it emits.
     */
    private fun doCheckOutWithObserver(userPhoneNumber: String?) {
        Logger.instance.d(TAG, "Get Selected:: $digitalData")
        // A null or empty recipient number shows an error dialog and makes no service call; a null
        // product does nothing.
        if (phoneNumber?.isNotEmpty() == true) {
            digitalData?.let { digital ->

                //call checkout service
                viewModel.doCheckOutDigitalOrder(
                    phoneNumber ?: "", digital, userPhoneNumber.orEmpty()
                ).observe(viewLifecycleOwner) { response ->
                    if (response != null) {
                        // Null responses are ignored; only the three statuses below are handled.
                        when (response.status) {
                            Status.SUCCESS -> {
                                response.data?.let {
                                    // Combines the order reference and timestamp from the response
                                    // with product fields from the selected item and the recipient
                                    // number.
                                    val digitalGoodOrderRes = DigitalLoadDataModel(
                                        orderReferenceNumber = it.results?.orderReferenceNumber,
                                        productCode = digital.productCode,
                                        productName = digital.productCode,
                                        productDescription = digital.description,
                                        productVendor = digital.vendor,
                                        recipientAccountNumber = phoneNumber,
                                        productPrice = digital.amount?.toInt() ?: 0,
                                        createdAt = it.meta?.timestamp,
                                        transactionType = digital.type
                                    )

                                    // Deducts the price locally from the shared balance, for
                                    // example 500 − 100 leaves 400; a null price deducts 0.
                                    ShopModuleApp.gemBalance -= digitalGoodOrderRes.productPrice ?: 0
                                    // Navigation is requested before the loading dialog is hidden;
                                    // the fragment transaction commits asynchronously.
                                    proceedToConfirmationScreen(
                                        digitalGoodOrderRes
                                    )
                                    LoadingDialog.hide()
                                }
                                Logger.instance.d(TAG, "doCheckOut SUCCESS:: ${response.data}")
                            }
                            Status.LOADING -> {
                                // A non-cancelable dialog, so the user cannot interact while the
                                // order is placed.
                                LoadingDialog.show(requireContext(), "Placing Order...", false, 0)
                                Logger.instance.d(TAG, "doCheckOut LOADING:: $response")
                            }
                            Status.ERROR -> {
                                // Hides the loading dialog first so the error dialog is not
                                // covered; the title helper gets an empty Throwable when the
                                // response carries no error.
                                LoadingDialog.hide()
                                DialogManager.simpleDialog(
                                    requireContext(),
                                    getCheckoutErrorTitle(
                                        response.errorResponse ?: Throwable(),
                                        requireContext(),
                                        true
                                    ),
                                    response.errorResponse?.getApiErrorMessage(requireContext()).toString(),
                                    null,
                                    null,
                                    getString(R.string.lykashop_ok)
                                ) {
                                    //ok
                                }
                                // Logs the throwable along with its message so the stack trace is
                                // kept.
                                Logger.instance.e(
                                    TAG,
                                    "ERROR MESSAGE: ${response.errorResponse?.localizedMessage}",
                                    response.errorResponse
                                )
                            }
                        }
                    }
                }
            }

        } else {
            // Shown when the recipient number from the arguments is missing.
            DialogManager.simpleDialog(
                requireContext(),
                getString(R.string.lykashop_default_dialog_title),
                getString(R.string.lykashop_check_mobile_number_error),
                null,
                null,
                getString(R.string.lykashop_ok)
            ) {
                //ok
            }
        }
    }

    /**
     * Passes the order to the confirmation screen; null strings become "/", the price is sent as a
     * Double and a null position becomes -1.
     */
    private fun proceedToConfirmationScreen(digitalGoodOrderRes: DigitalLoadDataModel) {

        Logger.instance.d(TAG, "digitalGoodOrderRes:: $digitalGoodOrderRes")
        val bundle = bundleOf(
            "EXTRA_NAME" to (digitalGoodOrderRes.productVendor ?: "/"),
            "EXTRA_CODE" to (digitalGoodOrderRes.productCode ?: "/"),
            "EXTRA_DESC" to (digitalGoodOrderRes.productDescription ?: "/"),
            "EXTRA_TOTAL_GEM_AMOUNT" to (digitalGoodOrderRes.productPrice ?: 0).toDouble(),
            "EXTRA_CURRENT_DIGITAL_POSITION" to (currentPosition ?: -1),
            "EXTRA_ELOAD_ITEM" to digitalGoodOrderRes,
            "EXTRA_FIRST_MESSAGE" to getString(
                R.string.lykamall_digital_goods_first_message,
                digitalGoodOrderRes.productDescription
            ),
            "EXTRA_SECOND_MESSAGE" to getString(
                R.string.lykamall_digital_goods_second_message,
                getString(R.string.lykamall_digital_goods_load_label),
                phoneNumber
            )
        )
        // replace removes this fragment from the container, and since nothing is added to the back
        // stack, Back does not return to this checkout.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container, DigitalGoodsConfirmationScreenFragment::class.java, bundle
            ).commit()
    }
}
