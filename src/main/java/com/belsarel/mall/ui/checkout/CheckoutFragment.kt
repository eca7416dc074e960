/*
 * Runs a checkout screen that takes the cart passed in by CheckoutActivity and places an order
 * paid from the user's gem balance. On view creation it attaches observers to CheckoutViewModel's
 * LiveData outcomes and starts requests for promos, system status, announcements and addresses.
 * Each result arrives as an Outcome and updates views and shared fields. A successful promo result
 * starts the address load. Choosing an address calls showSelectedAddress, which requests shipping
 * options, and the shipping result sets checkoutTotalPrice and re-enables the place-order button.
 * Placing an order checks that total against ShopModuleApp.gemBalance, guards against repeats with
 * isLoading, and on success deducts the total, clears the cart and opens the success screen.
 */
package com.belsarel.mall.ui.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.belsarel.commons.model.UserDevice
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.data.local.PurchasesOrderLocalDataManager
import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.model.ShopAnnouncement
import com.belsarel.mall.repository.network.model.req.ProductReq
import com.belsarel.mall.repository.network.model.req.ShippingOptionReq
import com.belsarel.mall.ui.address.AddressListActivity
import com.belsarel.mall.ui.address.AddressSetupActivity
import com.belsarel.mall.ui.address.PinLocationActivity
import com.belsarel.mall.ui.checkout.di.DaggerOrdersComponent
import com.belsarel.mall.ui.checkout.di.OrdersComponent
import com.belsarel.mall.ui.checkout.viewmodel.CheckoutViewModel
import com.belsarel.mall.ui.checkout.viewmodel.CheckoutViewModelFactory
import com.belsarel.mall.ui.shipmentdetails.WebViewActivity
import com.belsarel.mall.ui.shipmentdetails.WebviewPurposeEnum
import com.belsarel.mall.ui.shop.PaymentSuccessActivity
import com.belsarel.mall.util.CartItem
import com.belsarel.mall.util.CreateOrderRequestBuilder
import com.belsarel.mall.util.PromoUtils
import com.belsarel.mall.util.ShoppingCart
import com.belsarel.mall.util.extensions.disableClicked
import com.belsarel.mall.util.extensions.enableClicked
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.extensions.getCheckoutErrorTitle
import app.isNetworkAvailable
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.MallModule
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import common.AppLogger
import o.PreferenceCache
import common.LoadingDialog
import app.onClick
import common.setClickListener
import javax.inject.Inject
import kotlinx.android.synthetic.main.lykashop_fragment_checkout.*
import org.jetbrains.anko.doAsync

class CheckoutFragment : Fragment() {

    companion object {
        fun newInstance() = CheckoutFragment()

        val TAG: String = CheckoutFragment::class.java.simpleName

        const val SCREEN_LOC = "checkout"

        /**
         * Default promo type, used when the first promo has no type or no promo has arrived yet.
         */
        const val FLAT_RATE = "FLAT_RATE"
    }


    /**
     * Keeps the original items from the intent, so that after a successful order each one can be
     * removed from ShoppingCart's shared store.
     */
    private var cart: List<CartItem>? = null
    var freeShipping : Boolean = false

    @Inject
    lateinit var viewModelFactory: CheckoutViewModelFactory

    /**
     * Built on first access. It injects viewModelFactory in onViewCreated, and that injection must
     * come before anything reads viewModel, because the viewModels delegate asks for the factory
     * when it first creates the view model.
     */
    private val ordersComponent : OrdersComponent by lazy {
        DaggerOrdersComponent
            .builder()
            .ordersCoreComponent(ShopModuleApp.ordersCoreComponent)
            .build()
    }

    private val addressList : MutableList<Address> = mutableListOf()
    private var selectedAddress : Address? = null
    /**
     * Stays null until a promo whose type matches promoType arrives, and is passed to the order
     * request as is.
     */
    private var promoId : String ? = null
    /**
     * Set while an order request is in flight, so that repeated taps on the place-order button
     * send one request. Success and failure both clear it.
     */
    private var isLoading : Boolean = false
    private var promoType: String = FLAT_RATE
    /**
     * Nothing in this class changes this value, so the first total shown equals the item subtotal.
     */
    private var  totalShippingFee = 0
    /**
     * Stays 0.0 until a shipping option succeeds. This is the figure compared with the gem balance
     * and deducted after an order.
     */
    private var checkoutTotalPrice: Double = 0.0
    /**
     * View model scoped to this Fragment, created lazily by the viewModels delegate.
     * */
    private val viewModel: CheckoutViewModel by viewModels { viewModelFactory }

    /**
     * Replaced in onCreateView by a cart built from the intent's items.
     */
    var shoppingCart : ShoppingCart = ShoppingCart()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The host must be CheckoutActivity and its intent must carry the CART_ITEM parcelable
        // list; the non-null assertion below requires that extra to be present.
        val arrayMallCart = (requireActivity() as CheckoutActivity).intent.getParcelableArrayListExtra<CartItem>("CART_ITEM")
        cart = arrayMallCart
        shoppingCart = ShoppingCart(arrayMallCart!!.toList())
        return inflater.inflate(R.layout.lykashop_fragment_checkout, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and removed in onPause, so balance updates only reach the
        // fragment while it is resumed. The balance is then reset from the cached gem value, with
        // a null total becoming 0.0.
        ShopModuleApp.onAddUpdateGemBalanceListener { updateGemBalanceTextview(it) }
        ShopModuleApp.gemBalance = PreferenceCache().getGem().totalGem ?: 0.0

    }

    private fun updateGemBalanceTextview(gemBalance: Double) {
        requireView().run {
            // View.post runs the text update on the view's UI thread, so the listener may call
            // this from another thread.
            gemBalanceTextView.post {
                gemBalanceTextView.text = gemBalance.toTwoDecimal()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        ShopModuleApp.removeOnUpdateGemBalanceListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** DI SET */
        ordersComponent.inject(this)

        (deliveryFlagImageView as ImageView).loadFlag()
        (totalPriceFlagImageView as ImageView).loadFlag()
        (gemBalanceFlagImageView as ImageView).loadFlag()
        trackViewAppScreen(PurchasesScreen.CHECKOUT)
        AppLogger.getInstance().d(TAG,"shoppingCart ${shoppingCart.cart}")
        // These are provisional figures until a shipping option arrives: shipping shows zero and
        // the total equals the item price plus totalShippingFee.
        itemSubtotalTextView.text = shoppingCart.getShoppingCartPrice().toTwoDecimal()
        shippingSubtotalTextView.text = 0.0.toTwoDecimal()
        totalPaymentTextView.text = (shoppingCart.getShoppingCartPrice() + totalShippingFee).toTwoDecimal()


        // The create-order, gem and promo observers are attached before the promo and status
        // requests are started.
        observePlaceOrder()
        observePromo()
        viewModel.getPromo()
        viewModel.getSystemStatus("checkout")
        // Shows a loading dialog and attaches the check-address observer. The check itself is
        // requested when the shipping row is tapped, and the promo observer hides the dialog.
        checkAddressList()
        viewModel.getSystemStatusOutcome().observe(viewLifecycleOwner) { outcome ->
            when (outcome){
                is Outcome.Success -> {
                    // A non-empty list whose first entry is enabled takes this branch; a non-empty
                    // list with enabled == false disables the button below, and a null or empty
                    // list leaves the button as it is.
                    if(!(outcome.data.results.isNullOrEmpty()) && outcome.data.results?.firstOrNull()?.enabled == true){
                        // The button is enabled only when the server reports the first status
                        // entry as enabled and ShopModuleApp.allowMallOrders is true. Otherwise
                        // the button keeps its current state.
                        if(ShopModuleApp.allowMallOrders){
                            placeOrderButtonTextView.isEnabled = true
                        }else{
                            return@observe
                        }
                    }else if (!(outcome.data.results.isNullOrEmpty()) && outcome.data.results?.firstOrNull()?.enabled == false){
                        placeOrderButtonTextView.isEnabled = false
                    }
                }
            }

        }
        // Blocked users never see the button. When mall orders are not allowed, the label gets a
        // maintenance suffix.
        placeOrderButtonTextView.visibility = if (ShopModuleApp.isUserBlocked)View.GONE else View.VISIBLE
        placeOrderButtonTextView.text = if (ShopModuleApp.allowMallOrders) getString(R.string.place_order) else (getString(R.string.place_order) +" ("+ getString(R.string.lykamall_under_maintenance_label)+")")

        placeOrderButtonTextView.setClickListener {
            if (requireContext().isNetworkAvailable()) {

                // The tap is dropped only when the button is disabled and mall orders are also not
                // allowed; either alone lets it through.
                if (!placeOrderButtonTextView.isEnabled && !ShopModuleApp.allowMallOrders) return@setClickListener

                // Uses the total from the last shipping result. For example, a 120.50 total
                // against a balance of 100.00 shows the buy-more-gems alert and sends nothing.
                if (checkoutTotalPrice > ShopModuleApp.gemBalance ) {
                    showBuyMoreGemAlert()
                } else {
                    if (selectedAddress != null){

                        // Stops a second request while one is pending. The flag is cleared in the
                        // create-order observer or in the error handler.
                        if (isLoading) return@setClickListener
                        isLoading = true
                        placeOrderButtonTextView.showProgress {
                            buttonText = getString(R.string.place_order)
                            progressColor = ContextCompat.getColor(requireContext(), android.R.color.white)
                            gravity = 1
                        }

                        placeOrderButtonTextView.disableClicked()

                        // An empty shipping id is sent if the selected address has no id. The
                        // device carries the current notification token.
                        val request =  CreateOrderRequestBuilder.buildOrderRequest(
                            shoppingCart = shoppingCart.cart,
                            userId = ShopModuleApp.userRealId,
                            username = ShopModuleApp.username,
                            shippingInfo = selectedAddress?.id?:"",
                            additionalInfo = additionalInfoTextView.text.toString(),
                            promoId = promoId,
                            userPhoneNumber = ShopModuleApp.phoneNumber,
                            UserDevice().apply {
                                notificationToken = ShopModuleApp.notificationToken
                            }
                        )

                        // The result is handled by observeCreateOrderOutcome.
                        viewModel.createOrder(request)
                    }
                    else {
                        DialogManager.simpleDialog(requireContext(), msg = getString(R.string.error_no_address), positiveText = getString(R.string.lykashop_ok)){}
                    }
                }
            } else {
                DialogManager.simpleDialog(requireContext(), msg = getString(R.string.lykashop_error_no_internet_connection), positiveText = getString(R.string.lykashop_ok)){}
            }
        }

        // The check-address result is handled by the observer set up in checkAddressList: a
        // non-empty list opens the address list, while an empty list or a failure opens address
        // setup.
        shippingRelativeLayout.onClick {
            viewModel.getCheckAddresses()
        }


        // Registers the button with the progress-button library, so the showProgress and
        // hideProgress calls used for order placement can animate it.
        bindProgressButton(placeOrderButtonTextView)
        placeOrderButtonTextView.attachTextChangeAnimator()

        /** Purpose: Observe Shop Announcement */
        viewModel.getGetAnnouncementByTypeOutcome().observe(viewLifecycleOwner) { outcome ->
            if (outcome is Outcome.Success) {
                val data = outcome.data
                showShopAnnouncementBanner(data)
            }
        }
        // The banner is requested only after the announcements request succeeds.
        viewModel.getAnnouncements()
        viewModel.getAnnouncementsOutcome().observe(viewLifecycleOwner){ outcome ->
                if (outcome is Outcome.Success){
                    viewModel.getAnnouncementBanner()
                }
        }

        termsAndConditionsTexview.onClick {
            WebViewActivity.openView(requireContext(), "https://www.shop.example/terms", getString(R.string.lyka_mall_terms_and_conditions_lbl), MallModule.PURCHASES.tag,  WebviewPurposeEnum.TERMS_AND_CONDITION.name)
        }

        // This observer turns each shipping-option request from showSelectedAddress into displayed
        // fees and totals.
        observeShippingOption()
    }

    /**
     * Both screens are opened through addressResultLauncher, and the grocery flags are cleared
     * first.
     */
    private fun checkAddressList(){
        LoadingDialog.show(requireContext())
        viewModel.getCheckAddressOutcome().observe(viewLifecycleOwner) { outcome ->
            if (outcome is Outcome.Success) {
                LoadingDialog.hide()
                if (outcome.data.isNotEmpty()) {
                    PinLocationActivity.setIsFromGrocery(false)
                    AddressListActivity.setIsFromGrocery(false)
                    addressResultLauncher.launch(Intent(context, AddressListActivity::class.java))
                } else {
                    showAddressSetupPage()
                }

            } else if (outcome is Outcome.Failure) {
                showAddressSetupPage()
            }
        }
    }

    /**
     * Null message, link text or URL become empty strings before they are handed to the banner.
     */
    private fun showShopAnnouncementBanner(data: ShopAnnouncement) {
        val bannerData = ShopAnnocementBannerData(
            message = data.message ?: "",
            linkText = data.linkText ?: "",
            linkUrl = data.linkUrl ?: ""
        )
        bannerShopAnnouncement.setData(bannerData)
        bannerShopAnnouncement.visibility = View.VISIBLE
    }

    private fun observePlaceOrder() {
        observeCreateOrderOutcome()
        observeGetGemsOutcome()
    }

    /**
     * Caches each gem result. The in-memory balance is updated only when the total is above zero,
     * so a null or 0.0 total leaves the old balance in place even though the cache is overwritten.
     */
    private fun observeGetGemsOutcome() {
        viewModel.getGetGemsOutcome().observe(viewLifecycleOwner) { outcome ->
            if (outcome is Outcome.Success) {
                outcome.data.data?.let {
                    // cache gem here from get gems API
                    PreferenceCache().saveGem(it)

                    if ((it.totalGem ?: 0.0) > 0)
                        ShopModuleApp.gemBalance = it.totalGem ?: 0.0
                }
            } else if (outcome is Outcome.Failure) {
                Toast.makeText(requireContext(), getString(R.string.error_checkout_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Success and failure both stop the button's progress and clear isLoading. Any other outcome
     * marks loading as active.
     */
    private fun observeCreateOrderOutcome() {
        viewModel.getOrderOutcome().observe(viewLifecycleOwner) { outcome ->
            if (outcome is Outcome.Success) {
                // handle success create purchase request

                isLoading = false
                placeOrderButtonTextView.hideProgress(getString(R.string.place_order))
                val i = Intent(context, PaymentSuccessActivity::class.java)
                // The total sent to the success screen is the same value deducted from the balance
                // below.
                i.putExtra("extra_total_price", checkoutTotalPrice)

                // The order id and order type extras are added only when the response contains a
                // reference number.
                outcome.data.createOrderResponseData?.orderReferenceNumber?.let { name ->
                    i.putExtra("order_id", name)
                    i.putExtra("order_type", 1)
                }

                // The local balance is reduced by the checkout total instead of being refetched,
                // e.g. 500.00 gems minus a 120.50 total leaves 379.50, which is then written to
                // PreferenceCache so later screens read the same figure.
                ShopModuleApp.gemBalance = ShopModuleApp.gemBalance - checkoutTotalPrice

                // update the cached gem balance
                val gem = PreferenceCache().getGem()
                // The reduced balance is written back into the cached gem object, so the cache
                // matches ShopModuleApp.gemBalance.
                gem.totalGem = ShopModuleApp.gemBalance
                PreferenceCache().saveGem(gem)
                PurchasesOrderLocalDataManager.setPurchasesOrdersBadge("PURCHASE_ORDER_PROCESSING_KEY")
                //clear cart
                cart?.forEach {
                    // Removes from ShoppingCart's shared store only the items this screen was
                    // given, not anything added elsewhere.
                    ShoppingCart.removeItem(it)
                }

                // open activity
                startActivity(i)
            } else if (outcome is Outcome.Failure) {
                val throwable = outcome.e
                handleSendingGemToSellerError(throwable)
            }else{
                // Outcomes other than success and failure, such as progress, count as loading.
                isLoading = true
            }
        }
    }

    /**
     * Restores the button after a failed order. It is re-enabled only when mall orders are
     * allowed, and the error dialog is built from the throwable, with a plain Throwable used for
     * the title when it is null.
     */
    private fun handleSendingGemToSellerError(throwable: Throwable?) {
        val errorMsg = throwable?.getApiErrorMessage(requireContext())
        val errorTitle = getCheckoutErrorTitle(throwable ?: Throwable(), requireContext())

        isLoading = false
        placeOrderButtonTextView.hideProgress(getString(R.string.place_order))
        if (ShopModuleApp.allowMallOrders){
            placeOrderButtonTextView.enableClicked()
        }
        DialogManager.simpleDialog(requireContext(), errorTitle, errorMsg.toString(), positiveText = getString(R.string.lykashop_ok)) {

        }
    }

    private fun showBuyMoreGemAlert() {
        AppLogger.getInstance().d(tag = "[SHOP]", message ="Insufficient gems to buy, show buy more gems alert")
        // Uses the child fragment manager, so the alert is tied to this fragment.
        ShopModuleApp.buyMoreGemAlertDialog.show(childFragmentManager, "SHOP_ALERT_BUY_MORE_GEM")
    }

    /**
     * On success the container is hidden for an empty list. The type comes from the first promo;
     * if the first promo has type X, the first promo of type X is that same promo, while a null
     * first type falls back to FLAT_RATE and takes the first promo of that type.
     */
    private fun observePromo(){
        viewModel.getPromoOutcome().observe(viewLifecycleOwner){ outcome ->
            when(outcome){
                is Outcome.Success -> {
                    // get Response
                    outcome.data.results?.let {  promos ->
                        // set Visibility Promo Container :: Gone when no promo available
                        promoContainerLinearLayout.visibility = if (promos.isEmpty()) GONE else VISIBLE
                        // get Promo Type
                        promoType = promos.firstOrNull()?.type?:FLAT_RATE
                        // filter promo using promo type
                        promos.firstOrNull { promoType == it.type }?.let { item ->
                            AppLogger.getInstance().d(TAG, "getPromo() :: $item")
                            // A matching promo with a null id sets promoId to an empty string
                            // rather than null.
                            promoId = item.id?:""
                            promoTitleTextView.text = item.title?:""
                            promoDescriptionTextView.text = item.description?:""

                        }
                    }
                    // Addresses start loading only after promos succeed, so a promo failure hides
                    // the dialog without ever loading addresses.
                    LoadingDialog.hide()
                    // get address data
                    observeAddress()
                    viewModel.getLocalAddress()

                }
                is Outcome.Failure -> {
                    LoadingDialog.hide()
                }
                else -> LoadingDialog.show(requireContext(), getString(R.string.lykashop_processing), false, 0)
            }
        }
    }


    /**
     * Replaces addressList with the loaded addresses and selects the one marked default. With no
     * default, or with no addresses, it shows the placeholder and hides the address and delivery
     * sections; a failure opens address setup.
     */
    private fun observeAddress() {
        viewModel.getAddressOutcome().observe(viewLifecycleOwner) { outcome ->
            if (outcome is Outcome.Success) {
                    if (outcome.data.isNotEmpty()){
                        with(addressList){
                            clear()
                            addAll(outcome.data)
                        }
                        // firstOrNull returns null when no address is default, which leads to the
                        // placeholder branch below.
                        selectedAddress = outcome.data.firstOrNull{ it.isDefault }


                        selectedAddress?.let{
                            showSelectedAddress(it)
                        }?:run {
                            addressLinearLayout.visibility = GONE
                            addressPlaceholderTextView.visibility = VISIBLE
                            deliveryOptionLinearLayout.visibility = GONE
                        }
                    }else{
                        addressLinearLayout.visibility = GONE
                        addressPlaceholderTextView.visibility = VISIBLE
                        deliveryOptionLinearLayout.visibility = GONE
                    }
            } else if (outcome is Outcome.Failure) {
                showAddressSetupPage()
            }
        }
    }

    /**
     * Checks the previous selection against the refreshed addresses. The button is enabled only
     * when mall orders are allowed and the selected id is still in the list; if nothing was
     * selected, only the list is refreshed.
     */
    private fun observeUpdatedAddress(){
        viewModel.getUpdatedAddressOutcome().observe(viewLifecycleOwner) { outcome ->
            if (outcome is Outcome.Success) {
                addressList.clear()
                if (outcome.data.isNotEmpty()){
                    addressList.addAll(outcome.data)
                    selectedAddress?.let {
                    // A selection with a null id is left unchecked and its display is left
                    // unchanged.
                    it.id?.let { addressId ->
                        placeOrderButtonTextView.isEnabled = ShopModuleApp.allowMallOrders && hasAddressId(outcome.data, addressId)

                        if (hasAddressId(addressList, addressId)) {
                            showSelectedAddress(it)
                            AppLogger.getInstance().d(TAG,"CheckAddress if: $it")
                        }else{
                            addressLinearLayout.visibility = GONE
                            deliveryOptionLinearLayout.visibility = GONE
                            addressPlaceholderTextView.visibility = VISIBLE
                            addressPlaceholderTextView.visibility = VISIBLE
                            AppLogger.getInstance().d(TAG,"CheckAddress Else: $it")

                        }

                    }

                }
            }else{
                    // An empty refreshed list clears the selection display and disables the
                    // button.
                    addressLinearLayout.visibility = GONE
                    deliveryOptionLinearLayout.visibility = GONE
                    addressPlaceholderTextView.visibility = VISIBLE
                    placeOrderButtonTextView.disableClicked()
                    AppLogger.getInstance().d(TAG, "Update Address 1")
                }
            } else if (outcome is Outcome.Failure) {
                showAddressSetupPage()
            }
        }
    }

    /**
     * A linear scan that returns true on the first id match. A null list returns false, and
     * return@forEach only moves on to the next element.
     */
    private fun hasAddressId(list: List<Address>?, addressId: String): Boolean {
        list?.let {
            list.forEach {
                if (it.id == addressId) return true
                return@forEach
            }
        }
        return false
    }


    /**
     * Success hides the dialog, applies PromoUtils to the standard delivery fee and cart price,
     * and stores the resulting total. Failure and progress both disable the button, so an order
     * cannot be placed until a shipping result succeeds again.
     */
    private fun observeShippingOption() {
        viewModel.getShipmentOptionOutcome().observe(viewLifecycleOwner) { outcome ->
            when (outcome) {
                is Outcome.Success -> {
                    LoadingDialog.hide()
                    AppLogger.getInstance().d(TAG, "shipmentOptionOutcome ${outcome.data}")
                    outcome.data.results?.let {
                        // The delivery fee is converted to Double for PromoUtils, which returns
                        // the fee, promo text, promo amount and total payment.
                        val standardDelivery = it.standardDelivery()
                        val data = PromoUtils.getPromoFromOrder(
                            standardDelivery.toDouble(), shoppingCart.getShoppingCartPrice(),
                            promoType, requireContext()
                        )
                        // shipping fee
                        shippingFeeTextView.text = data.standardDelivery.toTwoDecimal()
                        // sub total for shipping fee
                        shippingSubtotalTextView.text = data.standardDelivery.toTwoDecimal()

                        // set Description Promo
                        promoFreeDeliveryTextView.visibility = if (data.promoDesc.isNotEmpty()) VISIBLE else GONE
                        promoFreeDeliveryTextView.text = data.promoDesc
                        // set Amount Promo
                        promoFreeDeliveryAmountTextView.text = "-${data.promoAmount.toTwoDecimal()}"
                        // The promo amount is shown with a leading minus sign and only when it is
                        // above zero. The promo container uses the same test, which overrides the
                        // visibility set when promos were loaded.
                        promoFreeDeliveryAmountTextView.visibility = if (data.promoAmount > 0) VISIBLE else GONE
                        //set Promo Container Visibilty
                        promoContainerLinearLayout.visibility = if (data.promoAmount > 0) VISIBLE else GONE
                        // estimated arrival
                        val arrival = "${getString(R.string.lykashop_checkout_estimated_arrival)} ${it.minEstimatedDeliveryDays}-${it.maxEstimatedDeliveryDays} Days"
                        estimatedArrivalTextView.text = arrival

                        // total payment
                        totalPaymentTextView.text = data.totalPayment.toTwoDecimal()
                        // This is the value the place-order tap compares with the gem balance.
                        checkoutTotalPrice = data.totalPayment
                        if (ShopModuleApp.allowMallOrders){
                            placeOrderButtonTextView.enableClicked()
                        }
                    }
                }
                is Outcome.Failure -> {
                    // Disabling the button here means an order cannot go out with a stale or
                    // missing shipping total.
                    LoadingDialog.hide()
                    placeOrderButtonTextView.disableClicked()
                    AppLogger.getInstance().d(TAG, "shipmentOptionOutcome ERROR ${outcome.e}")
                    val errorMsg = outcome.e.getApiErrorMessage(requireContext())
                    DialogManager.simpleDialog(
                        requireContext(), getString(R.string.error_checkout_failed),
                        errorMsg.toString(), positiveText = getString(R.string.lykashop_ok)
                    ) {

                    }
                }
                is Outcome.Progress -> {
                    // The button stays disabled while shipping is being fetched and is re-enabled
                    // on success when orders are allowed.
                    placeOrderButtonTextView.disableClicked()
                    LoadingDialog.show(requireContext(),getString(R.string.lykamall_purchases_processing_msg), false, 0)
                }
            }
        }
    }


    /**
     * Shows the address, marks it as default, and requests shipping options for the whole cart.
     * The address is also added to addressList when the list is empty.
     */
    private fun showSelectedAddress(address: Address?) {
        address?.let {
            if (addressList.isEmpty())
                addressList.add(it)
        }
        AppLogger.getInstance().d(TAG, "selectedAddress : $address")

        // set UI
        addressTypeTextView.text = address?.addressName
        contactNumberTextView.text = address?.phoneNum
        recipientNameTextView.text = address?.receiptName
        shippingAddressTextView.text = address?.fullAddress

        // The email row is shown only for a non-null, non-empty email.
        if (address?.email != null && address.email.isNotEmpty()) {
            emailParentLinearLayout.visibility = VISIBLE
            emailTextView.text = address.email
        } else {
            emailParentLinearLayout.visibility = GONE
        }

        addressPlaceholderTextView.visibility = GONE
        addressLinearLayout.visibility = VISIBLE
        deliveryOptionLinearLayout.visibility = VISIBLE

        // Anko's doAsync runs the default-address update on a background thread, so the UI does
        // not wait for it.
        doAsync {
            address?.id?.apply {
                viewModel.updateDefault(this, true)
            }
        }



        AppLogger.getInstance().d(TAG, "shoppingCart : ${shoppingCart.cart.map { ProductReq(it.product.id, it.product.sellerId?:"", it.quantity, it.productSkuId) }}")
        val id = address?.id?:""
        AppLogger.getInstance().d(TAG, "ShippingInfoId : $id")
        // Each cart item becomes a ProductReq made of product id, seller id (empty if null),
        // quantity and SKU id. The result arrives in observeShippingOption.
        viewModel.getShippingOption(ShippingOptionReq(
            shippingInfoId = address?.id?:"",
            products = shoppingCart.cart.map { ProductReq(it.product.id, it.product.sellerId?:"", it.quantity, it.productSkuId) }
        ))

    }

    /**
     * Receives the result of the address list and address setup screens.
     */
    private val addressResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            result.data.run {
                // Results other than RESULT_OK are ignored. An is_back flag refreshes the list of
                // updated local addresses; otherwise the returned address extra becomes the
                // selection.
                val data = result.data
                val isBack = data?.getBooleanExtra("is_back", false) ?: false
                if (isBack) {
                    AppLogger.getInstance().d(TAG,"IsBack? : $isBack" )
                    observeUpdatedAddress()
                    viewModel.getUpdatedLocalAddress()
                }else{
                    AppLogger.getInstance().d(TAG, "IsBack? Else : $isBack")
                    // The address extra is cast directly to Address and then displayed, which
                    // starts a new shipping-option request.
                    selectedAddress = data?.getSerializableExtra("address") as Address
                    showSelectedAddress(selectedAddress)
                }
            }
        }
    }
    /**
     * Clears the grocery flags on the pin and setup screens, then opens address setup; its result
     * returns through addressResultLauncher.
     */
    private fun showAddressSetupPage() {
        PinLocationActivity.setIsFromGrocery(false)
        AddressSetupActivity.setIsFromGrocery(false)

        addressResultLauncher.launch(Intent(context, AddressSetupActivity::class.java))
    }



}
