/*
 * Runs the grocery checkout screen: it shows the cart totals, picks a delivery address, prices
 * shipping and places the order paid from the gem balance. Arguments read in onCreate fill the
 * cart and remarks, and onViewCreated shows a zero-shipping total and starts the promo,
 * address-check and banner requests. A successful promo load starts the local address load, and
 * any chosen address goes through showSelectedAddress, which requests the shipping fee. The fee
 * response sets promoType-based totals and checkoutTotalPrice and enables ordering. Placing an
 * order checks network, the maintenance flag, balance, address and isLoading, then sends the
 * request and, on success, deducts gems and opens the success screen.
 */
package com.belsarel.mall.ui.grocery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.belsarel.commons.model.UserDevice
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.data.local.GroceryOrderLocalDataManager
import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.network.model.req.ProductReq
import com.belsarel.mall.repository.network.model.res.AnnouncementResult
import com.belsarel.mall.ui.address.AddressListActivity
import com.belsarel.mall.ui.address.AddressSetupActivity
import com.belsarel.mall.ui.address.PinLocationActivity
import com.belsarel.mall.ui.checkout.ShopAnnocementBannerData
import com.belsarel.mall.ui.grocery.model.GroceryCartItem
import com.belsarel.mall.ui.grocery.viewmodel.GroceryCheckOutViewModel
import com.belsarel.mall.ui.shipmentdetails.WebViewActivity
import com.belsarel.mall.ui.shipmentdetails.WebviewPurposeEnum
import com.belsarel.mall.ui.shop.PaymentSuccessActivity
import com.belsarel.mall.util.CreateOrderRequestBuilder
import com.belsarel.mall.util.GroceryShoppingCart
import com.belsarel.mall.util.PromoUtils
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.disableClicked
import com.belsarel.mall.util.extensions.enableClicked
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.extensions.getCheckoutErrorTitle
import com.belsarel.mall.util.extensions.getGroceryArrivalTime
import com.belsarel.mall.util.extensions.getShoppingCartPrice
import com.belsarel.mall.util.extensions.isNetworkAvailable
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.MallModule
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import o.PreferenceCache
import common.LoadingDialog
import common.Logger
import common.ToastHelper
import common.ToastHelper.ToastType
import common.setOnTapListener
import common.setOnViewClickListener
import kotlinx.android.synthetic.main.fragment_grocery_check_out.*
import org.jetbrains.anko.doAsync
import java.util.Calendar
import java.util.Date

/**
 * Must be hosted by GroceryActivity, because onViewCreated casts the activity to it to change the
 * toolbar.
 */
class GroceryCheckOutFragment: Fragment() {

    /**
     * Read from the CART_ITEM argument. It stays null when no arguments were passed.
     */
    private var cart: List<GroceryCartItem>?=null
    /**
     * Remarks passed in under EXTRA_UNAVAILABLE_OPTION. They prefill the additional-info field
     * only when not null or empty.
     */
    private var optionRemarks: String?=null
    /**
     * Set from the selected address in showSelectedAddress before the fee request. The fee
     * observer reads it for the arrival estimate; while null, that estimate is not shown.
     */
    private var province: String?=null
    /**
     * Local copy of the user's addresses, replaced by the address observers and used by
     * hasAddressId to check that the selected address still exists.
     */
    private val addressList: MutableList<Address> = mutableListOf()
    /**
     * The address the order ships to. While null, tapping place order only shows a toast.
     */
    private var selectedAddress: Address?=null
    /**
     * The default instance is replaced in onViewCreated with one wrapping the argument cart.
     */
    private var shoppingCart = GroceryShoppingCart()
    private var isFromGrocery: Boolean = false
    /**
     * Total payment from the last successful shipping-fee response. It stays 0.0 until then. The
     * click handler compares it with the gem balance, and the order success handler subtracts it
     * from the balance.
     */
    private var checkoutTotalPrice = 0.0
    /**
     * Id of the promo found by getPromo. It is sent with the order and stays null when no promo
     * matched.
     */
    private var promoId: String?=null
    /**
     * Empty until getPromo succeeds with results. PromoUtils receives it when the shipping fee is
     * priced.
     */
    private var promoType: String = ""
    /**
     * Blocks a second order request while one is running. Both the success handler and
     * handleSendingGemToSellerError reset it.
     */
    private var isLoading: Boolean = false

    private val model: GroceryCheckOutViewModel by viewModels()

    /**
     * Handles the result of the address list and address setup screens. An is_back result reloads
     * the local addresses and re-validates the current selection. Any other OK result makes the
     * returned address the selection. The loading dialog shown there is hidden by the shipping-fee
     * observer that showSelectedAddress starts.
     */
    private val addressResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK){
            // A missing result intent or extra counts as not back.
            val isBack = it.data?.getBooleanExtra("is_back", false) ?: false
            if (isBack){
                Logger.instance.d(TAG, "IsBack? : $isBack")
                // Registers the update observer before asking for the reload, so the reloaded list
                // reaches observeUpdateAddress.
                observeUpdateAddress()
                model.getAllUpdatedLocalAddress()
            }else{
                Logger.instance.d(TAG, "IsBack? Else : $isBack")
                LoadingDialog.show(requireContext(), getString(R.string.lykamall_grocery_processing_msg), false, 0)
                val addressAdded = it.data?.getSerializableExtra("address") as Address
                selectedAddress = addressAdded
                showSelectedAddress(selectedAddress)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, cart, optionRemarks and isFromGrocery keep their defaults of null,
        // null and false.
        arguments.let {
            if (it != null) {
                cart = it.getParcelableArrayList(CART_ITEM)
                optionRemarks = it.getString(EXTRA_UNAVAILABLE_OPTION)
                isFromGrocery = it.getBoolean(EXTRA_IS_FROM_GROCERY)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_grocery_check_out, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as GroceryActivity).apply {
            setToolBarTitle(getString(R.string.lyka_grocery_checkout_title))
            hideCityFromToolBar()
            displaySearchBar(false)
            hideDeleteButton()
            hideViewCartButton()
        }
        // Shipping is unknown at this point, so both the item subtotal and the total show only the
        // cart price until observedShippingFee replaces them.
        shoppingCart = GroceryShoppingCart(cart as MutableList<GroceryCartItem>)
        itemSubtotalTextView.text = shoppingCart.getShoppingCartPrice().toTwoDecimal()
        shippingSubtotalTextView.text = "0.0"
        totalPaymentTextView.text = (shoppingCart.getShoppingCartPrice() + 0).toTwoDecimal()

        if(optionRemarks.isNullOrEmpty().not()) {
            additionalInfoEditTextView.setText(optionRemarks)
        }
        // Order of calls: listeners first, then the promo request (whose success loads addresses),
        // then the address-check observer, then the banner.
        setUpListener()
        getPromo()
        checkAddressList()
        showAnnouncementBanner()
        deliveryFlagImageView.loadFlag()
        totalAmountFlagImageView.loadFlag()
        gemBalanceFlagImageView.loadFlag()
        trackViewAppScreen(GroceryScreen.CHECKOUT)
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered here and removed in onPause, so only a resumed fragment
        // updates the gem text.
        ShopModuleApp.onAddUpdateGemBalanceListener { gemBalance ->
            val value = gemBalance
            updateGemBalanceTextView(value)
        }
        // Seeds the in-memory balance from the cached gem value, or 0.0 when none is cached.
        ShopModuleApp.gemBalance = PreferenceCache().getGem().totalGem ?: 0.0
    }

    override fun onPause() {
        super.onPause()
        ShopModuleApp.removeOnUpdateGemBalanceListener()
    }

    private fun updateGemBalanceTextView(gemBalance: Double) {
        Logger.instance.d(TAG, "Gem Balance: $gemBalance")
        // post queues the text change on the view's message queue instead of setting it from the
        // listener's call directly.
        gemBalanceTextView.post {
            gemBalanceTextView.text = gemBalance.toTwoDecimal()
        }
    }

    /**
     * Called only from the promo SUCCESS branch, so a promo ERROR leaves the local addresses
     * unloaded.
     */
    private fun apiObserver(){
        observeAddress()
        model.getAllLocalAddress()
    }

    private fun setUpListener() {
        // Tapping the shipping row asks the model to check addresses, and the result is handled by
        // the observer set up in checkAddressList.
        shippingLinearLayout.setOnViewClickListener {
            model.getCheckAddresses()
        }

        // The button is hidden for blocked users. While grocery orders are disallowed, it stays
        // visible with the maintenance label appended, and the click handler ignores it.
        placeOrderButtonTextView.isVisible = !ShopModuleApp.isUserBlocked
        placeOrderButtonTextView.text = if (ShopModuleApp.allowGroceryOrders) {
            getString(R.string.place_order)
        } else {
            getString(R.string.place_order) + " (${getString(R.string.lykamall_under_maintenance_label)})"
        }
        placeOrderButtonTextView.setOnViewClickListener {
            // Checks run in this order: network, button enabled with orders allowed, balance,
            // address, not already loading. For example, a total of 120.5 against a balance of
            // 100.0 shows the buy-more alert and sends nothing.
            if (requireContext().isNetworkAvailable()) {
                if (placeOrderButtonTextView.isEnabled && ShopModuleApp.allowGroceryOrders) {
                    if (checkoutTotalPrice > ShopModuleApp.gemBalance) {
                        showBuyMoreGemAlert()
                    } else {
                        if (selectedAddress == null) {
                            Toast.makeText(requireContext(), getString(R.string.error_no_address), Toast.LENGTH_SHORT).show()
                        } else {
                            if (isLoading.not()) {
                                // Set before the request so repeated taps fall through the
                                // isLoading check. The success or error branch of
                                // createGroceryOrder clears it.
                                isLoading = true
                                placeOrderButtonTextView.showProgress {
                                    gravity = 1
                                    buttonText = getString(R.string.placing_order)
                                    progressColor = ContextCompat.getColor(requireContext(), android.R.color.white)
                                }
                                placeOrderButtonTextView.disableClicked()
                                createGroceryOrder(ShopModuleApp.getPhoneNumber())
                            }
                        }
                    }
                }
            } else {
                ToastHelper.showToast(requireContext(), getString(R.string.lykashop_error_no_internet_connection), ToastType.FAILED)
            }
        }
        termsAndConditionTextView.setOnTapListener {
            WebViewActivity.openView(
                context = requireContext(),
                pageUrl = TERMS_URL,
                title = getString(R.string.lyka_mall_terms_and_conditions_lbl),
                module = MallModule.GROCERY.tag,
                purpose = WebviewPurposeEnum.TERMS_AND_CONDITION.name,
            )
        }
    }

    /**
     * Shows the loading dialog and observes the model's address check. A non-empty result opens
     * the address list, while an empty result or a failure opens address setup. Both screens
     * report back through addressResultLauncher.
     */
    private fun checkAddressList() {
        LoadingDialog.showLoading(requireContext())
        model.checkAddressOutcome.observe(viewLifecycleOwner){
            when(it) {
                is Outcome.Success -> {
                    LoadingDialog.hide()
                    if (it.data.isNotEmpty()) {
                        // The grocery flag is set on both the pin screen and the list screen
                        // before launching, so either one knows it was reached from grocery
                        // checkout.
                        PinLocationActivity.setIsFromGrocery(isFromGrocery = true)
                        AddressListActivity.setIsFromGrocery(isFromGrocery = true)
                        addressResultLauncher.launch(Intent(context, AddressListActivity::class.java))
                    } else {
                        showAddressSetupPage()
                    }
                }
                is Outcome.Failure -> {
                    showAddressSetupPage()
                }
            }
        }
    }

    /**
     * Reached when the checkout total exceeds ShopModuleApp.gemBalance.
     */
    private fun showBuyMoreGemAlert() {
        Logger.instance.d("[SHOP]", "Insufficient gems to buy, show buy more gems alert")
        ShopModuleApp.buyMoreGemAlertDialog.show(childFragmentManager, "SHOP_ALERT_BUY_MORE_GEM")
    }

    private fun showAddressSetupPage() {
        PinLocationActivity.setIsFromGrocery(isFromGrocery = true)
        AddressSetupActivity.setIsFromGrocery(isFromGrocery = true)
        addressResultLauncher.launch(Intent(context, AddressSetupActivity::class.java))
    }

    /**
     * Restores the button after a failed order. It clears isLoading, puts back the place-order
     * text and re-enables the button only while grocery orders are allowed. A null error is
     * replaced by an empty Throwable to get the dialog title.
     */
    private fun handleSendingGemToSellerError(error: Throwable?) {
        this.isLoading = false
        val title = getCheckoutErrorTitle(error ?: Throwable(), requireContext())
        placeOrderButtonTextView.hideProgress(getString(R.string.place_order))
        if(ShopModuleApp.allowGroceryOrders) placeOrderButtonTextView.enableClicked()
        DialogManager.simpleDialog(requireContext(), title, error?.getApiErrorMessage(requireContext()).toString(),
            positiveText = getString(R.string.lykashop_ok)) { isOkay ->
            // Do nothing
        }
        Logger.instance.e(TAG, "error:: ${error?.getApiErrorMessage(requireContext())}", error)
    }

    /**
     * Builds the order from the current cart, the selected address id (empty string if none), the
     * typed remarks, promoId, the grocery city and the device's notification token.
     */
    private fun createGroceryOrder(phoneNumber: String?) {
        val body = CreateOrderRequestBuilder.buildGroceryOrderRequest(
            shoppingCart = shoppingCart.cart,
            userId = ShopModuleApp.getUserRealId(),
            username = ShopModuleApp.getUsername(),
            shippingInfo = selectedAddress?.id ?: "",
            additionalInfo = additionalInfoEditTextView.text.toString(),
            promoId = promoId,
            userPhoneNumber = phoneNumber,
            city = GroceryOrderLocalDataManager.getGroceryCity(),
            device = UserDevice().apply {
                notificationToken = ShopModuleApp.notificationToken
            },
        )
        // SUCCESS removes each item of the argument cart from GroceryShoppingCart, deducts the
        // total, marks the orders badge and opens PaymentSuccessActivity. ERROR goes to
        // handleSendingGemToSellerError, and LOADING keeps the button disabled.
        model.createGroceryOrder(body).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    this.isLoading = false
                    cart?.forEach {
                        GroceryShoppingCart.removeItem(it)
                    }
                    // The balance is reduced locally and written back to PreferenceCache. This
                    // matters because onResume reads the balance from PreferenceCache. For example,
                    // a balance of 500.0 with a total of 120.5 leaves 379.5.
                    ShopModuleApp.gemBalance = ShopModuleApp.gemBalance - checkoutTotalPrice
                    val gem = PreferenceCache().getGem()
                    gem.totalGem = ShopModuleApp.gemBalance
                    PreferenceCache().saveGem(gem)
                    GroceryOrderLocalDataManager.setGroceryOrdersBadge("GROCERY_ORDER_PROCESSING_KEY")
                    val intent = Intent(context, PaymentSuccessActivity::class.java)
                    intent.putExtra("extra_total_price", checkoutTotalPrice)
                    intent.putExtra(EXTRA_IS_FROM_GROCERY, isFromGrocery)

                    // The order id and order_type extras are added only when the response has an
                    // order reference number.
                    it.data?.createOrderResponseData?.orderReferenceNumber?.let { orderId ->
                        intent.putExtra("order_id", orderId)
                        intent.putExtra("order_type", 2)
                    }
                    startActivity(intent)
                }
                Status.ERROR -> {
                    handleSendingGemToSellerError(it.errorResponse)
                }
                Status.LOADING -> {
                    Logger.instance.d(TAG, "observedShippingFee LOADING:: $it")
                    placeOrderButtonTextView.disableClicked()
                }
            }
        }
    }

    /**
     * Requests the banner for the checkout location and shows only the first result. An error
     * hides the banner, and loading leaves it as it is.
     */
    private fun showAnnouncementBanner() {
        model.getShowAnnouncementBanner(SCREEN_LOCATION).observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    val announcementData = response.data?.results?.firstOrNull()
                    showShopAnnouncementBanner(announcementData)
                }
                Status.ERROR -> {
                    bannerShopAnnouncement.isVisible = false
                }
                else -> {}
            }
        }
    }

    /**
     * Argument keys shared with callers that open this fragment, plus the fragment's own
     * constants.
     */
    companion object{
        val TAG: String = GroceryCheckOutFragment::class.java.simpleName
        const val SCREEN_LOCATION = "checkout"
        const val EXTRA_UNAVAILABLE_OPTION = "EXTRA_UNAVAILABLE_OPTION"
        const val EXTRA_IS_FROM_GROCERY = "EXTRA_IS_FROM_GROCERY"
        private const val TERMS_URL = "https://www.shopapp.example/grocery-terms"
        const val CART_ITEM = "CART_ITEM"

        /**
         * Promo type used when the first promo result has no type.
         */
        const val FLAT_RATE = "FLAT_RATE"
    }

    /**
     * A null result becomes empty strings. The banner is visible only when the message is not null
     * or empty.
     */
    private fun showShopAnnouncementBanner(data: AnnouncementResult?) {
        val announcementData = ShopAnnocementBannerData(
            message = data?.message ?: "",
            linkText = data?.linkUrl?.buttonText ?: "",
            linkUrl = data?.linkUrl?.url ?: "",
        )
        bannerShopAnnouncement.setData(announcementData)
        bannerShopAnnouncement.isVisible = data?.message.isNullOrEmpty().not()
    }

    /**
     * Selects the address marked default from the local list. When the list is empty or has no
     * default, selectedAddress ends up null (or stays unset), the placeholder shows and delivery
     * options hide. A failure opens address setup.
     */
    private fun observeAddress(){
        model.addressOutcome.observe(viewLifecycleOwner){
           when(it) {
                is Outcome.Success -> {
                    if (it.data.isNotEmpty()) {
                        addressList.clear()
                        addressList.addAll(it.data)
                        // Overwrites any earlier selection, so a list without a default clears it
                        // to null.
                        selectedAddress = addressList.firstOrNull { it.isDefault }
                        if (selectedAddress != null) {
                            showSelectedAddress(selectedAddress)
                        } else {
                            addressContainerLinearLayout.isVisible = false
                            addressPlaceholderTextView.isVisible = true
                            deliveryOptionLinearLayout.isVisible = false
                            Logger.instance.d(TAG, "Observe Address 1")
                        }
                    } else {
                        addressContainerLinearLayout.isVisible = false
                        addressPlaceholderTextView.isVisible = true
                        deliveryOptionLinearLayout.isVisible = false
                        Logger.instance.d(TAG, "Observe Address 2")
                    }
                }
                is Outcome.Failure -> {
                    showAddressSetupPage()
                }
            }
        }
    }

    /**
     * Loads the promo and then chains into the address load. The LOADING and SUCCESS/ERROR
     * branches show and hide the dialog around the request.
     */
    private fun getPromo(){
        model.getPromo().observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    response.data?.results?.let { results ->
                        if (results.isNotEmpty()) {
                            Logger.instance.d(TAG, "getPromo() getShoppingCartPrice:: ${cart?.toMutableList().getShoppingCartPrice()}")
                            // promoType comes from the first result, so the search below normally
                            // matches that first result. Only when its type is null does the
                            // search find the first FLAT_RATE result, if there is one.
                            promoType = results.firstOrNull()?.type ?: FLAT_RATE
                            results.firstOrNull { it.type == promoType }?.let { res ->
                                promoId = res.id
                                promoTitleTextView.text = res.title
                                promoDescriptionTextView.text = res.description
                                promoLinearLayout.isVisible = true
                            }
                        } else {
                            // An empty result list hides the promo row and leaves promoId null. A
                            // null result list changes nothing about the promo.
                            promoLinearLayout.isVisible = false
                        }
                    }
                    LoadingDialog.hide()
                    apiObserver()
                }
                Status.ERROR -> {
                    LoadingDialog.hide()
                    Logger.instance.d(TAG, "getPromo() ERROR:: ${response.errorResponse}")
                }
                Status.LOADING -> {
                    LoadingDialog.show(requireContext(), getString(R.string.lykashop_processing), false, 0)
                }
            }
        }
    }

    /**
     * Prices shipping for the chosen address and cart items. On success, PromoUtils combines the
     * standard delivery fee, the item subtotal and promoType into the shown fees, discount and
     * total. It then sets checkoutTotalPrice and re-enables ordering while grocery orders are
     * allowed.
     */
    private fun observedShippingFee(shippingInfo: String, products: List<ProductReq>) {
        model.getOrderShippingFee(shippingInfo, products).observe(viewLifecycleOwner){
            when (it.status) {
                Status.SUCCESS -> {
                    LoadingDialog.hide()
                    Calendar.getInstance().apply {
                        add(Calendar.MINUTE, 90)
                    }
                    Logger.instance.d(TAG, "shipmentOptionOutcome ${it.data}")
                    // Without a standard delivery value the observer returns here, so totals are
                    // not updated and the button stays disabled from the LOADING branch.
                    val shippingCharge = it.data?.results?.standardDelivery() ?: return@observe

                    val promoDetails = PromoUtils.getPromoFromOrder(
                        standardDelivery = shippingCharge.toDouble(),
                        itemSubTotal = shoppingCart.getShoppingCartPrice(),
                        promoType = promoType,
                        context = requireContext(),
                    )
                    shippingFeeTextView.text = promoDetails.standardDelivery.toTwoDecimal()
                    shippingSubtotalTextView.text = promoDetails.standardDelivery.toTwoDecimal()
                    itemSubtotalTextView.text = promoDetails.itemSubTotal.toTwoDecimal()

                    promoFreeDeliveryTextView.isVisible = promoDetails.promoDesc.isNotEmpty()
                    promoFreeDeliveryTextView.text = promoDetails.promoDesc
                    // The discount is shown with a leading minus and only when it is above zero.
                    promoFreeDeliveryAmountTextView.text = "-" + promoDetails.promoAmount.toTwoDecimal()
                    promoFreeDeliveryAmountTextView.isVisible = promoDetails.promoAmount > 0
                    // Overrides the visibility getPromo set, so the promo row shows only when this
                    // order actually gets a discount.
                    promoLinearLayout.isVisible = promoDetails.promoAmount > 0

                    // The arrival estimate runs only when a province is known. Its callback picks
                    // the same-day or next-day title and sets the estimated date.
                    province?.let {
                        Date().getGroceryArrivalTime(requireContext(), it.trim()) { sameDateDelivery, estimatedDate ->
                            deliveryTitleTextView.text = if (sameDateDelivery) {
                                getString(R.string.lykamall_grocery_same_day_delivery_title)
                            } else {
                                getString(R.string.lykamall_grocery_next_day_delivery_title)
                            }
                            estimatedArrivalTextView.text = estimatedDate
                        }
                    }
                    totalPaymentTextView.text = promoDetails.totalPayment.toTwoDecimal()
                    // This is the value later compared with the balance and deducted after a
                    // successful order.
                    checkoutTotalPrice = promoDetails.totalPayment
                    if (ShopModuleApp.allowGroceryOrders) placeOrderButtonTextView.enableClicked()
                }
                Status.ERROR -> {
                    LoadingDialog.hide()
                    // Keeps the button disabled after a failed price check, so no order is placed
                    // without a fresh total.
                    placeOrderButtonTextView.disableClicked()
                    DialogManager.simpleDialog(requireContext(), getString(R.string.error_checkout_failed), it.errorResponse?.getApiErrorMessage(requireContext()).toString(),
                        positiveText = getString(R.string.lykashop_ok)) { isOkay ->
                        // Do nothing
                    }
                    Logger.instance.e(TAG, "shipmentOptionOutcome ERROR ${it.errorResponse}", it.errorResponse)
                }
                Status.LOADING -> {
                    Logger.instance.d(TAG, "observedShippingFee LOADING:: $it")
                    placeOrderButtonTextView.disableClicked()
                    LoadingDialog.show(requireContext(), getString(R.string.lykamall_grocery_processing_msg), false, 0)
                }
            }
        }
    }

    /**
     * Handles the reload after the user came back from the address screens. The list is replaced,
     * and the button is enabled only if orders are allowed and the selected id is still in the
     * list. A still-present address is shown again, which re-prices shipping; otherwise the
     * placeholder shows. selectedAddress itself is not cleared.
     */
    private fun observeUpdateAddress(){
        model.addressUpdateOutcome.observe(viewLifecycleOwner){
           when(it) {
                is Outcome.Success -> {
                    addressList.clear()
                    if (it.data.isNotEmpty()) {
                        addressList.addAll(it.data)
                        val newSelectedAddressId = selectedAddress?.id
                        if (newSelectedAddressId != null) {
                                placeOrderButtonTextView.isEnabled =
                                    ShopModuleApp.allowGroceryOrders && addressList.hasAddressId(newSelectedAddressId)

                                if (addressList.hasAddressId(newSelectedAddressId)) {
                                    showSelectedAddress(selectedAddress)
                                } else {
                                    addressContainerLinearLayout.isVisible = false
                                    addressPlaceholderTextView.isVisible = true
                                    deliveryOptionLinearLayout.isVisible = false
                                    Logger.instance.d(TAG, "CheckAddress Else: $selectedAddress")
                                }

                        }
                    } else {
                        addressContainerLinearLayout.isVisible = false
                        addressPlaceholderTextView.isVisible = true
                        deliveryOptionLinearLayout.isVisible = false
                        // With no addresses left, ordering is disabled even though selectedAddress
                        // may still hold the old value.
                        placeOrderButtonTextView.disableClicked()
                        Logger.instance.d(TAG, "Update Address 1")

                    }
                }
                is Outcome.Failure -> {
                    showAddressSetupPage()
                }
            }
        }
    }
    /**
     * A null receiver returns false instead of throwing.
     */
    private fun List<Address>?.hasAddressId(addressId: String): Boolean {
        return this?.any { it.id == addressId } ?: false
    }
    /**
     * Shows the given address and re-prices the order for it. The address is added to addressList
     * only when that list is empty. doAsync marks it as default off the main thread. The
     * shipping-fee request starts only when the address has an id.
     */
    private fun showSelectedAddress(selectedAddress: Address?) {
        if (this.addressList.isEmpty()) {
            selectedAddress?.let {
                this.addressList.add(it)
            }
        }

        addressPlaceholderTextView.isVisible = false
        addressContainerLinearLayout.isVisible = true
        deliveryOptionLinearLayout.isVisible = true
        Logger.instance.d(TAG, "CheckAddress If: $selectedAddress")
        Logger.instance.d(TAG, "Grocery selectedAddress : $selectedAddress")

        addressTypeTextView.text = selectedAddress?.addressName ?: ""
        contactNumberTextView.text = selectedAddress?.phoneNum ?: ""
        recipientNameTextView.text = selectedAddress?.receiptName ?: ""
        shippingAddressTextView.text = selectedAddress?.fullAddress ?: ""

        if (selectedAddress?.email?.isNotEmpty() == true) {
            emailParentLinearLayout.isVisible = true
            emailTextView.text = selectedAddress?.email
        } else {
            emailParentLinearLayout.isVisible = false
        }
        doAsync {
            selectedAddress?.id?.let {
                model.updateDefault(it, true)
            }
        }

        val productList = shoppingCart.cart.map {
            // Null product or seller ids are sent as empty strings, one ProductReq per cart line
            // with its quantity and SKU.
            ProductReq(it.product.id ?: "", it.product.sellerId ?: "", it.quantity, it.productSkuId)
        }

        Logger.instance.d(TAG, "shoppingCart : $productList")

        Logger.instance.d(TAG, "ShippingInfoId : ${selectedAddress?.id ?: ""}")
        // Set before the fee request because the fee observer reads province for the arrival
        // estimate.
        province = selectedAddress?.province

        selectedAddress?.id?.let {
            observedShippingFee(it, productList)
        }
    }
}
