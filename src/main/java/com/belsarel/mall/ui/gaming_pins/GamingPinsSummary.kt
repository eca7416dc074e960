/*
 * Shows the payment summary for one gaming-pin product and places its order. The fragment reads
 * the product, recipient number and list position from its arguments in onCreate, fills the
 * summary views in onViewCreated, and stores the payable amount in totalPayment for the checkout
 * button to compare against the gem balance held by ShopModuleApp. A click that passes the
 * maintenance, network and balance checks starts an order through the view model. Its status
 * stream drives a loading dialog, an error dialog, or a success path that lowers the balance and
 * replaces this fragment with the confirmation screen.
 */
package com.belsarel.mall.ui.gaming_pins

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.model.GamingPinsDataModel
import com.belsarel.mall.repository.model.GamingPinsOrderDataModel
import com.belsarel.mall.repository.network.model.res.DigitalGoodOrderRes
import com.belsarel.mall.ui.digitalgoods.DigitalCheckOutFragment
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsConfirmationScreenFragment
import com.belsarel.mall.ui.gaming_pins.viewmodel.GamingPinsCheckOutViewModel
import com.belsarel.mall.ui.shipmentdetails.WebViewActivity
import com.belsarel.mall.ui.shipmentdetails.WebviewPurposeEnum
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.AppLogger
import common.LoadingDialog
import com.belsarel.mall.util.extensions.DigitalStatus
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.extensions.getCheckoutErrorTitle
import com.belsarel.mall.util.extensions.getFirstLetter
import com.belsarel.mall.util.extensions.isNetworkAvailable
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.extensions.enableClicked
import com.belsarel.mall.util.extensions.disableClicked
import com.belsarel.mall.util.viewappscreen.GamingPinsScreen
import com.belsarel.mall.util.viewappscreen.MallModule
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import de.hdodenhof.circleimageview.CircleImageView

class GamingPinsSummary : Fragment() {
    private val viewModel: GamingPinsCheckOutViewModel by viewModels()
    private var gamingPinsDataModel: GamingPinsDataModel? = null
    private var phoneNumber: String? = null
    /**
     * Filled from the arguments. getInt yields 0 when the key is missing, so this is null only
     * when the fragment has no arguments at all, and then the confirmation screen receives -1.
     */
    private var currentPosition: Int? = null
    /**
     * Zero until setUpFieldsSummary copies the product amount. The checkout click reads it at
     * click time, after onViewCreated has set it. With no product it stays zero, so the balance
     * test passes, but doCheckOutWithObserver then has nothing to order.
     */
    private var totalPayment: Double = 0.00
    /**
     * Only decides whether the struck-through fee row is shown. It is not added to totalPayment
     * and not checked against the balance.
     */
    private var serviceFee: Double = 0.00

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onPrepareOptionsMenu is called to hide the host activity's menu items.
        this.setHasOptionsMenu(true)
        arguments?.let {
            gamingPinsDataModel = it.getParcelable(EXTRA_GAME_DATA)
            phoneNumber = it.getString(EXTRA_PHONE)
            currentPosition = it.getInt(EXTRA_DIGITAL_POSITION)
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
    
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gaming_pins_payment_summary, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be a GamingPinsActivity, because the cast below throws for any other
        // activity.
        super.onViewCreated(view, savedInstanceState)
        // Set up the toolbar
        (requireActivity() as GamingPinsActivity).setUpToolbar(
            getString(R.string.lykashop_summary_title)
        )
        // Both helpers look views up through requireView(), so they can only run once the view
        // exists. setUpFieldsSummary runs second, and it is the one that sets totalPayment.
        initViews()
        setUpFieldsSummary()
        this.trackViewAppScreen(GamingPinsScreen.CHECKOUT)
    }
    
    /**
     * All four ids must exist in the menu, because findItem gives null for an absent id and the
     * property access would then throw. Hiding them leaves the summary screen with no toolbar
     * actions.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val nextMenuItem = menu.findItem(R.id.menu_item_next)
        nextMenuItem.isVisible = false
        nextMenuItem.isEnabled = false
        val filledFavoriteMenuItem = menu.findItem(R.id.menu_item_filled_favorite)
        filledFavoriteMenuItem.isVisible = false
        val emptyFavoriteMenuItem = menu.findItem(R.id.menu_item_empty_favorite)
        emptyFavoriteMenuItem.isVisible = false
        val saveMenuItem: MenuItem = menu.findItem(R.id.menu_item_save)
        saveMenuItem.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }
    
    private fun initViews() {
        // Load the default country flag
        with(requireView().findViewById<CircleImageView>(R.id.totalPaymentFlagImageView)) {
            loadFlag()
        }
        
        // Without an image URL the card shows the vendor's first letter on the product's own
        // background colour. With a URL it loads the logo on white. Neither branch runs when no
        // product was passed.
        gamingPinsDataModel?.let { data ->
            if (data.imageUrl.isNullOrEmpty()) {
                requireView().findViewById<ImageView>(R.id.iv_biller_logo).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_initial_name).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_initial_name).text =
                    data.vendor.getFirstLetter()
                requireView().findViewById<CardView>(R.id.cv_logo_parent)
                    .setCardBackgroundColor(data.backgroundColor)
            } else {
                requireView().findViewById<ImageView>(R.id.iv_biller_logo).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_initial_name).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_biller_logo)
                    .loadPhysicalImage(data.imageUrl)
                requireView().findViewById<CardView>(R.id.cv_logo_parent).setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
            requireView().findViewById<TextView>(R.id.tv_biller_name).text = data.vendor
        }
        
        // Blocked users never see the button, although the checks below still set its label and
        // listener.
        requireView().findViewById<TextView>(R.id.btn_checkout).visibility = if (ShopModuleApp.isUserBlocked) View.GONE else View.VISIBLE
        
        // While orders are not allowed, the label gets a maintenance suffix in parentheses.
        if(ShopModuleApp.allowGamingPinOrders) {
            requireView().findViewById<TextView>(R.id.btn_checkout).enableClicked()
            requireView().findViewById<TextView>(R.id.btn_checkout).text = getString(R.string.lykamall_buy_now_label)
        } else {
            requireView().findViewById<TextView>(R.id.btn_checkout).disableClicked()
            requireView().findViewById<TextView>(R.id.btn_checkout).text = getString(R.string.lykamall_buy_now_label) +" ("+ getString(R.string.lykamall_under_maintenance_label)+")"
        }

        // The listener checks allowGamingPinOrders again, so a click does nothing while it is
        // false. The order goes ahead only when the network is available and the gem balance
        // covers totalPayment. For example, a balance of 100 with a payment of 100 proceeds, while
        // a payment of 100.01 opens the buy-more dialog. The account's own number from
        // ShopModuleApp is passed as the buyer, apart from the recipient number.
        requireView().findViewById<TextView>(R.id.btn_checkout).setOnClickListener {
            if (ShopModuleApp.allowGamingPinOrders) {
                if (requireContext().isNetworkAvailable()) {
                    when {
                        ShopModuleApp.gemBalance >= totalPayment -> {
                            doCheckOutWithObserver(ShopModuleApp.phoneNumber)
                        }
                        else -> {
                            ShopModuleApp.buyMoreGemAlertDialog.show(
                                this.parentFragmentManager,
                                "SHOP_ALERT_BUY_MORE_GEM"
                            )
                        }
                    }
                } else DialogManager.simpleDialog(
                    requireContext(),
                    title = getString(R.string.lykashop_default_dialog_title),
                    msg = getString(R.string.lykashop_internet_connection_error),
                    positiveText = getString(R.string.lykashop_ok),
                    onClickCallback = {}
                )
            }
        }
        
        // Opens the terms page in the in-app web view, tagged with the gaming pins module and the
        // terms purpose.
        requireView().findViewById<TextView>(R.id.tv_terms_btn).setOnClickListener {
            WebViewActivity.openView(
                requireContext(),
                "https://www.shop-portal.example/mall-terms",
                getString(R.string.lyka_mall_terms_and_conditions_lbl),
                MallModule.GAMING_PINS.tag,
                WebviewPurposeEnum.TERMS_AND_CONDITION.name
            )
        }
    }
    
    private fun setUpFieldsSummary() {
        gamingPinsDataModel?.let {
            requireView().findViewById<TextView>(R.id.tv_load_code).text = it.productCode
            requireView().findViewById<TextView>(R.id.tv_load_desc).text = it.description
            // The details row is hidden when the product has no details text.
            if (!it.details.isNullOrEmpty()) requireView().findViewById<TextView>(R.id.tv_load_details).text =
                it.details
            else {
                requireView().findViewById<TextView>(R.id.tv_load_details).visibility = View.GONE
            }
            // This value is what the checkout click compares against the gem balance.
            totalPayment = it.amount.toDouble()
            // A null fee counts as zero, which hides the fee row below.
            serviceFee = it.fee?.toDouble() ?: 0.0
            requireView().findViewById<TextView>(R.id.tv_total_payment).text =
                totalPayment.toTwoDecimal()
            
            // A positive fee is shown struck through and followed by a bold coloured FREE. A zero
            // or missing fee hides the whole fee row instead.
            when {
                serviceFee > 0 -> {
                    // If toTwoDecimal gives 2.50, the text is "2.50 FREE" and indexOf('F') is 5.
                    // The spans over 0..5 then cover the number and the space, and the spans over
                    // 5..9 cover FREE. The split relies on the formatted number containing no F.
                    val textToBeStriked = "${serviceFee.toTwoDecimal()} FREE"
                    val ssb = SpannableString(textToBeStriked)
                    ssb.setSpan(
                        StrikethroughSpan(),
                        0,
                        textToBeStriked.indexOf('F'),
                        0
                    ) // <--- line through the text
                    
                    ssb.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        0,
                        textToBeStriked.indexOf('F'),
                        0
                    ) // <--- make it not bold
                    
                    ssb.setSpan(
                        StyleSpan(Typeface.BOLD),
                        textToBeStriked.indexOf('F'),
                        textToBeStriked.length,
                        0
                    ) // <--- make it bold
                    
                    ssb.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.cerulean
                            )
                        ),
                        textToBeStriked.indexOf('F'),
                        textToBeStriked.length,
                        0
                    ) // <--- change the color of text
                    requireView().findViewById<TextView>(R.id.tv_discount).text = ssb
                }
                else -> requireView().findViewById<RelativeLayout>(R.id.rl_service_fee_con).visibility =
                    View.GONE
            }
        }
        
        // Shows the recipient number from the arguments. When none was passed, the row keeps its
        // layout text.
        phoneNumber?.let {
            requireView().findViewById<TextView>(R.id.tv_phone_number).text = "Number: $it"
        }
    }
    
    private fun doCheckOutWithObserver(userPhoneNumber: String) {
        // The recipient number from the arguments is required. Without it only an error dialog
        // appears and no request is made.
        if (phoneNumber.isNullOrEmpty()) {
            requireContext().let {
                DialogManager.simpleDialog(
                    it,
                    title = getString(R.string.lykashop_default_dialog_title),
                    msg = getString(R.string.lykashop_check_mobile_number_error),
                    positiveText = getString(R.string.lykashop_ok),
                    onClickCallback = {}
                )
            }
        } else {
            // Each call attaches a new observer, bound to viewLifecycleOwner so it stops when the
            // view is destroyed. Each emitted status is handled in turn, and the dialog shown on
            // LOADING is later dismissed by SUCCESS or ERROR.
            gamingPinsDataModel?.let { data ->
                viewModel.doCheckOutDigitalOrder(phoneNumber.orEmpty(), data, userPhoneNumber)
                    .observe(viewLifecycleOwner) {
                        it?.let {
                            when (it.status) {
                                Status.SUCCESS -> {
                                    
                                    // The order reference falls back to an empty string when the
                                    // response has no results. productPrice is the amount
                                    // converted with toInt, and the confirmation screen's total is
                                    // taken from that value rather than from totalPayment.
                                    it.data?.let { digitalGoodOrderRes ->
                                        
                                        val groceryModel = GamingPinsOrderDataModel(
                                            orderReferenceNumber = digitalGoodOrderRes.results?.orderReferenceNumber
                                                ?: "",
                                            productVendor = data.vendor,
                                            imageUrl = gamingPinsDataModel?.imageUrl,
                                            transactionType = data.type,
                                            productCode = data.productCode,
                                            topUpCode = data.productCode,
                                            productDescription = data.description,
                                            productPrice = data.amount?.toInt(),
                                            createdAt = digitalGoodOrderRes.meta?.timestamp,
                                            recipientAccountNumber = phoneNumber,
                                            status = DigitalStatus.ORDER_PLACED.name
                                        )
                                        
                                        // Lowers ShopModuleApp.gemBalance by the product amount,
                                        // so the next balance check at checkout already counts
                                        // this purchase.
                                        ShopModuleApp.gemBalance =
                                            ShopModuleApp.gemBalance - data.amount
                                        // The fragment is replaced first, and the loading dialog
                                        // is dismissed only afterwards.
                                        proceedToConfirmationScreen(groceryModel)
                                        
                                        LoadingDialog.dismiss()
                                    }
                                    AppLogger.debug(
                                        DigitalCheckOutFragment.TAG,
                                        "doCheckOut SUCCESS:: ${it.data}"
                                    )
                                    
                                    
                                }
                                Status.ERROR -> {
                                    LoadingDialog.dismiss()
                                    // A missing errorResponse is passed to getCheckoutErrorTitle
                                    // as a new Throwable, so the title lookup still gets a value.
                                    DialogManager.simpleDialog(
                                        requireContext(),
                                        title = getCheckoutErrorTitle(
                                            it.errorResponse ?: Throwable(),
                                            requireContext(),
                                            isDigitalGoods = true
                                        ),
                                        msg = it.errorResponse?.getApiErrorMessage(
                                            requireContext()
                                        ).toString(),
                                        positiveText = getString(R.string.lykashop_ok),
                                        onClickCallback = {}
                                    )
                                    AppLogger.error(
                                        TAG,
                                        "error:: ${it.errorResponse?.getApiErrorMessage(requireContext())}",
                                        it.errorResponse
                                    )
                                }
                                Status.LOADING -> {
                                    // The dialog stays up until a SUCCESS carrying data or an
                                    // ERROR arrives.
                                    LoadingDialog.show(
                                        requireContext(),
                                        "Placing Order...",
                                        false,
                                        0
                                    )
                                    AppLogger.debug(
                                        DigitalCheckOutFragment.TAG,
                                        "doCheckOut LOADING:: $it"
                                    )
                                }
                            }
                        }
                        
                    }
            }
        }
        
    }
    
    /**
     * Packs the order into the argument keys that the confirmation screen reads. Missing strings
     * become "/", a missing price becomes 0.00 and a missing position becomes -1.
     */
    private fun proceedToConfirmationScreen(gamingPinsData: GamingPinsOrderDataModel?) {
        AppLogger.debug(TAG, "gamingPinsData:: $gamingPinsData")
        val bundle = Bundle()
        bundle.putString(
            "EXTRA_IMAGE",
            gamingPinsData?.imageUrl ?: "/"
        )
        bundle.putString(
            "EXTRA_NAME",
            gamingPinsData?.productVendor ?: "/"
        )
        bundle.putString(
            "EXTRA_CODE",
            gamingPinsData?.productCode ?: "/"
        )
        bundle.putString(
            "EXTRA_DESC",
            gamingPinsData?.productDescription ?: "/"
        )
        bundle.putDouble(
            "EXTRA_TOTAL_GEM_AMOUNT",
            gamingPinsData?.productPrice?.toDouble() ?: 0.00
        )
        
        bundle.putInt(
            "EXTRA_CURRENT_DIGITAL_POSITION",
            currentPosition ?: -1
        )
        
        // The first message joins vendor and price. For example, vendor X at price 50 gives "X "
        // followed by toTwoDecimal of 50. The second message names the top-up code, or PIN when it
        // is absent, and the recipient number.
        bundle.putString(
            "EXTRA_FIRST_MESSAGE",
            getString(
                R.string.lykamall_digital_goods_first_message,
                "${gamingPinsData?.productVendor} ${gamingPinsData?.productPrice?.toTwoDecimal()}"
            )
        )
        bundle.putString(
            "EXTRA_SECOND_MESSAGE",
            getString(
                R.string.lykamall_digital_goods_second_message,
                gamingPinsData?.topUpCode ?: "PIN",
                phoneNumber
            )
        )
        
        bundle.putParcelable(
            "EXTRA_GAMING_PINS_ITEM",
            gamingPinsData
        )
        // The transaction uses replace without addToBackStack, so Back from the confirmation
        // screen does not return to this summary.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container, DigitalGoodsConfirmationScreenFragment::class.java, bundle
            )
            .commit()
    }
    
    companion object {
        val TAG: String = GamingPinsSummary::class.java.simpleName
        /**
         * These are the argument keys that callers must use when building this fragment's
         * arguments, and onCreate reads exactly these keys.
         */
        const val EXTRA_GAME_DATA: String = "Extra_Game_Data"
        const val EXTRA_PHONE: String = "PhoneNumber"
        const val EXTRA_DIGITAL_POSITION: String = "EXTRA_DIGITAL_POSITION"
    }
}
