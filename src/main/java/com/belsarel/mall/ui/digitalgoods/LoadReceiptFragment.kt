/*
 * Shows the receipt for one digital load order inside DigitalGoodsActivity. When opened from the
 * wallet, or from anywhere other than checkout, it fetches the order detail through
 * DigitalGoodsReceiptViewModel. It turns the first ordered product into the DigitalLoadDataModel
 * held in eLoadData and renders that with setUpViews; when opened straight from checkout it
 * renders the model passed in its arguments. The options menu, kept in mMenu, saves the receipt
 * layout as an image once storage permission results arrive through setupObserver. The same menu
 * toggles the order as a favorite, throttled by limitNetworkCall. Buttons reorder the same product
 * in DigitalCheckOutFragment, open the status history or start a support chat.
 */
package com.belsarel.mall.ui.digitalgoods

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.DigitalLoadDataModel
import com.belsarel.mall.repository.network.model.res.DigitalGoodProductData
import com.belsarel.mall.repository.network.model.res.DigitalOrderDetailRes
import com.belsarel.mall.repository.network.model.res.DigitalOrderStatus
import com.belsarel.mall.ui.digitalgoods.viewmodel.DigitalGoodsReceiptViewModel
import com.belsarel.mall.ui.gaming_pins.GamingPinsOrderStatusHistoryActivity
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.util.Resource
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.DigitalStatus
import com.belsarel.mall.util.extensions.copyToClipBoard
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.extensions.getDate
import com.belsarel.mall.util.extensions.getVendorLogo
import com.belsarel.mall.util.extensions.isNetworkAvailable
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.util.extensions.saveBitMap
import com.belsarel.mall.util.extensions.setOnClickWithDebounceListener
import com.belsarel.mall.util.extensions.shortenedOrderId
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.viewappscreen.ELoadScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import de.hdodenhof.circleimageview.CircleImageView
import common.AppLogger
import common.AriaChat
import shared.ToastHelper
import o.AnalyticsTracker
import common.LoadingDialog
import common.PermissionManager
import common.PermissionResult

/**
 * Implements PermissionManager.PermissionObserver so storage permission results reach
 * setupObserver. Those results are observed with viewLifecycleOwner, so the view must already
 * exist when setupObserver is called.
 */
class LoadReceiptFragment : Fragment(), PermissionManager.PermissionObserver {
    /**
     * Set in onViewCreated from the host activity's orderId with orEmpty, so it is never null
     * after that point. It drives the detail request and the support chat's first message.
     */
    private var orderReferenceNumber: String? = null

    /**
     * True when the arguments say the screen opened right after checkout. The toolbar back button
     * is then hidden, the activity's enableBack is cleared, and the detail is fetched only if
     * isFromWallet is also true.
     */
    private var isFromCheckOut = false
    private var isFromWallet = false
    /**
     * Assigned in onPrepareOptionsMenu. Both the favorite result and the detail result read it, so
     * they rely on the menu having been prepared before a response arrives.
     */
    private lateinit var mMenu: Menu

    companion object {
        val TAG: String = LoadReceiptFragment::class.java.name
        /**
         * Request code handed to PermissionManager for the storage request. setupObserverResult
         * acts on Granted and ShowRational results only when they carry this code.
         */
        const val GALLERY_ID = 1
        const val EXTRA_IS_GAMING_PINS = "IsGamingPins"
        /**
         * Argument keys read in onCreate: the checkout-time order model and the flag telling
         * whether checkout opened this screen.
         */
        const val EXTRA_ORDER_DATA = "OrderResponse"
        const val EXTRA_FROM_CHECKOUT = "FromCheckoutScreen"
        /**
         * Key under which the recipient account number is passed to DigitalCheckOutFragment by the
         * buy-again button.
         */
        const val EXTRA_PHONE = "PhoneNumber"
    }

    /**
     * The order on screen. It is seeded from arguments, replaced by the activity's order detail
     * when not from checkout, and rebuilt from each detail response. Buy-again and the status
     * history read it.
     */
    private var eLoadData: DigitalLoadDataModel? = null
    /**
     * Favorite state taken from the latest detail response, defaulting to false when the response
     * leaves it null.
     */
    private var mIsFavorite = false
    /**
     * Counts every save attempt in this fragment instance, successful or not. With savingMaxRetry
     * at 2, attempts one and two try to save and the third and later only show the maximum-save
     * dialog.
     */
    private var savingTryCount = 0
    private var savingMaxRetry = 2
    private var type: String? = null

    /**
     * Scoped to this fragment, so the same view model serves every detail and favorite request
     * made from this screen.
     */
    private val viewModel: DigitalGoodsReceiptViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the framework calls onPrepareOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true)
        arguments?.let {
            eLoadData = it.getParcelable(EXTRA_ORDER_DATA)
            isFromCheckOut = it.getBoolean(EXTRA_FROM_CHECKOUT, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_digital_top_up_load_receipt, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires DigitalGoodsActivity as host; any other activity throws
        // ClassCastException here.
        val activity = requireActivity() as DigitalGoodsActivity
        activity.setUpToolbar(getString(R.string.lykashop_summary_title), showBackBtn = !isFromCheckOut)
        isFromWallet = activity.isFromWalletExtra()
        orderReferenceNumber = activity.orderId.orEmpty()
        type = activity.typeExtra()
        if (!isFromCheckOut) {
            // Outside checkout, the activity's order detail replaces the argument data, and the
            // detail request below may replace it again.
            eLoadData = activity.orderDetailExtra()
        } else {
            activity.enableBack = false
        }
        requireView().findViewById<CircleImageView>(R.id.amountFlagImageView).loadFlag()
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry from the activity's back
        // stack, so pressing back does not return to the screens that led here.
        requireActivity().supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        setListener()

        AppLogger.getInstance().info(
            TAG, "orderReferenceNumber  " + orderReferenceNumber.isNullOrEmpty() + " " + orderReferenceNumber
        )
        AppLogger.getInstance().info(TAG, " isFromCheckOut $isFromCheckOut")
        AppLogger.getInstance().info(TAG, " isFromWallet $isFromWallet")
        // Only a checkout open without the wallet flag renders the passed-in data directly; every
        // other case fetches. Because orderReferenceNumber went through orEmpty, the let below
        // always runs, even with an empty id.
        if (isFromWallet || !isFromCheckOut) {
            orderReferenceNumber?.let { getDigitalOrderDetail(it) }
            AnalyticsTracker.trackEvent("Mall", "Orders", "eLoad")
        } else {
            setUpViews(eLoadData)
        }
        trackViewAppScreen(ELoadScreen.ORDER_SUMMARY)


    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        mMenu = menu
        // Save is always offered; the two favorite items are shown or hidden later by the detail
        // and favorite results.
        menu.findItem(R.id.menu_item_save).isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Saves at once when storage access is available. Otherwise a permission request is
            // made, and a later Granted result for GALLERY_ID calls saveReceiptOnGallery.
            item.itemId == R.id.menu_item_save -> when {
                hasGalleryPermission() -> saveReceiptOnGallery()
                else -> requestGalleryPermission()
            }

            // The empty favorite item asks to add the order and the filled one asks to remove it.
            // Offline, a dialog is shown and no request is sent; online, the request still passes
            // through the one-second limitNetworkCall gate.
            item.itemId == R.id.menu_item_empty_favorite -> when {
                isNetworkAvailable(requireContext()) -> limitNetworkCall {
                    updateFavorite(true)
                }

                else -> DialogManager.simpleDialog(requireContext(),
                    title = getString(R.string.lykashop_default_dialog_title),
                    msg = getString(R.string.lykashop_internet_connection_error),
                    positiveText = getString(R.string.lykashop_ok),
                    onClickCallback = { })
            }

            item.itemId == R.id.menu_item_filled_favorite -> when {
                isNetworkAvailable(requireContext()) -> limitNetworkCall {
                    updateFavorite(false)
                }

                else -> DialogManager.simpleDialog(requireContext(),
                    title = getString(R.string.lykashop_default_dialog_title),
                    msg = getString(R.string.lykashop_internet_connection_error),
                    positiveText = getString(R.string.lykashop_ok),
                    onClickCallback = { })
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * SystemClock.elapsedRealtime of the last limitNetworkCall call, in milliseconds; it starts at
     * 0, so the first call passes.
     */
    private var lastClickTime: Long = 0

    /**
     * Does nothing for a null model; otherwise fills every receipt field from it. It is called for
     * checkout data and after each successful detail response, so it may run more than once on the
     * same view.
     */
    private fun setUpViews(orderRes: DigitalLoadDataModel?) {

        orderRes?.let { response ->
            response.productVendor?.let { vendor ->
                requireView().findViewById<ImageView>(R.id.iv_logo).getVendorLogo(vendor)
            }
            requireView().findViewById<TextView>(R.id.tv_vendor_name).text = response.productDescription
            // Built as product code, first string resource, recipient account, second string
            // resource, joined with no separators.
            requireView().findViewById<TextView>(R.id.tv_description).text =
                "${response.productCode}${getString(R.string.lykashop_receipt_desc_1)}" + "${response.recipientAccountNumber}${
                    getString(R.string.lykashop_receipt_desc_2)
                }"
            requireView().findViewById<TextView>(R.id.tv_gem_price).text = response.productPrice?.toDouble()?.toTwoDecimal()
            // Only a shortened form of the reference is displayed; the copy icon puts the full
            // value on the clipboard.
            requireView().findViewById<TextView>(R.id.tv_ref_no).text = response.orderReferenceNumber.shortenedOrderId()

            requireView().findViewById<ImageView>(R.id.iv_copy).setOnClickListener {
                setUpViewsCopyClick(response)
            }
            requireView().findViewById<TextView>(R.id.tv_phone_number).text = response.recipientAccountNumber
            requireView().findViewById<TextView>(R.id.tv_order_date).text =
                response.createdAt?.getDate("MMM dd, yyyy h:mm aaa").toString()
            // Underscores in the status text become spaces, so a status such as A_B reads A B.
            requireView().findViewById<TextView>(R.id.tv_status).text = response.status.replace("_", " ")

            // The refund block is shown only when the status text equals
            // DigitalStatus.REFUNDED.name exactly. The refund texts below are filled either way
            // and simply stay hidden otherwise.
            requireView().findViewById<ConstraintLayout>(R.id.cl_refund_parent).visibility =
                if (response.status == DigitalStatus.REFUNDED.name) View.VISIBLE else View.GONE
            // A null price is shown as +0 run through toTwoDecimal, the same value the refund
            // description receives as a float.
            requireView().findViewById<TextView>(R.id.tv_refunded_amount).text = "+${(response.productPrice ?: 0).toDouble().toTwoDecimal()}"
            requireView().findViewById<TextView>(R.id.tv_refund_description).text = getString(
                R.string.lykashop_refund_total_gem,
                (response.productPrice ?: 0).toFloat(),
                response.orderReferenceNumber.shortenedOrderId()
            )
            // The refunded date uses createdAt, the same time shown as the order date.
            requireView().findViewById<TextView>(R.id.tv_refunded_date).text =
                response.createdAt?.getDate("MMM dd, yyyy h:mm aaa").toString()
            AppLogger.getInstance().info(TAG, "SERVICE FEE: ${response.serviceFee}")
            // A positive fee is shown struck through next to the word FREE; a fee of zero or less
            // hides the whole fee row.
            if (response.serviceFee > 0) {
                val serviceFee = "${response.serviceFee} FREE"
                // Spans are placed by the index of the first F. For a fee of 5 the text is "5
                // FREE" and indexOf('F') is 2, so the strikethrough covers "5 " (0 until 2) and
                // the colour covers "FREE" (2 until 6). For 1.5 the index is 4.
                val spannableServiceFee = SpannableString(serviceFee)
                spannableServiceFee.setSpan(
                    StrikethroughSpan(),
                    0,
                    serviceFee.indexOf('F'),
                    0
                )
                spannableServiceFee.setSpan(
                    0,
                    0,
                    serviceFee.indexOf('F'),
                    0
                )
                spannableServiceFee.setSpan(
                    1,
                    serviceFee.indexOf('F'),
                    serviceFee.length,
                    0
                )
                // Colours the FREE part, from the first F to the end, with the cerulean colour
                // resource.
                spannableServiceFee.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.cerulean)),
                    serviceFee.indexOf('F'),
                    serviceFee.length,
                    0
                )
                requireView().findViewById<TextView>(R.id.tv_service_fee).text = spannableServiceFee
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rl_service_fee_con).visibility = View.GONE
            }

            // Buy again is hidden for blocked users and for orders whose history contains any
            // entry that maps to CANCELED.
            requireView().findViewById<TextView>(R.id.btn_buy_again).setVisibility(if (ShopModuleApp.isUserBlocked || isELoadCanceled(response.orderStatusHistory)) View.GONE else View.VISIBLE)
        }
    }

    /**
     * Copies the full reference number under the reference label; a null reference is copied as an
     * empty string.
     */
    private fun setUpViewsCopyClick(data: DigitalLoadDataModel) {
        requireActivity().copyToClipBoard(
            getString(R.string.lykamall_ref_no_label),
            data.orderReferenceNumber.orEmpty(),
            getString(R.string.lykashop_copy_to_clipboard_message)
        )
    }

    /**
     * Wires the three receipt buttons once per created view. Only the support button uses the
     * debounced click listener.
     */
    private fun setListener() {
        requireView().findViewById<TextView>(R.id.btn_buy_again).setOnClickListener {
            setListenerBuyAgain()
        }
        requireView().findViewById<TextView>(R.id.tv_contact_support).setOnClickWithDebounceListener {
            openAria()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_order_status_btn).setOnClickListener {
            setListenerOrderStatus()
        }
    }


    /**
     * Builds the reorder arguments from eLoadData: product data, the recipient under EXTRA_PHONE,
     * and -1 under EXTRA_DIGITAL_POSITION. With no eLoadData the bundle stays empty but the
     * checkout screen still opens.
     */
    private fun setListenerBuyAgain() {
        val fragment =
            DigitalCheckOutFragment::class.java
        val bundle = Bundle()
        eLoadData?.let {
            bundle.putParcelable(
                "DigitalData", DigitalGoodProductData(
                    vendor = it.productVendor,
                    productCode = it.productCode,
                    description = it.productDescription,
                    amount = it.productPrice?.toDouble(),
                )
            )
            bundle.putString(
                EXTRA_PHONE,
                it.recipientAccountNumber
            )
            bundle.putInt(
                "EXTRA_DIGITAL_POSITION",
                -1
            )
        }
        // add with a class and a bundle makes the fragment manager create DigitalCheckOutFragment
        // with the bundle as its arguments. It is placed over the receipt rather than replacing
        // it, and a back stack entry tagged DigitalCheckOutFragment.TAG is recorded.
        requireActivity().supportFragmentManager.beginTransaction().add(
            R.id.fragment_container,
            fragment,
            bundle,
        ).addToBackStack(DigitalCheckOutFragment.TAG).commit()
    }

    /**
     * The history screen opens only when both the model and its status history are present;
     * otherwise the tap does nothing.
     */
    private fun setListenerOrderStatus() {
        if (eLoadData != null && eLoadData?.orderStatusHistory != null) {
            GamingPinsOrderStatusHistoryActivity.openActivity(
                requireContext(), eLoadData?.orderStatusHistory
            )
        }
    }

    /**
     * True when any entry in the history maps to OrderStatusType.CANCELED.
     */
    fun isELoadCanceled(digitalOrderStatus: List<DigitalOrderStatus>?): Boolean {
        return hasEloadOrderStatusOf(
            digitalOrderStatus, OrderStatusType.CANCELED
        )
    }

    /**
     * Scans the history in order and returns true at the first entry whose status maps to
     * statusType. A null or empty list is false; for a history of [X, CANCELED] searching CANCELED
     * returns true on the second entry.
     */
    fun hasEloadOrderStatusOf(
        digitalOrderStatus: List<DigitalOrderStatus>?, statusType: OrderStatusType
    ): Boolean {
        if (digitalOrderStatus.isNullOrEmpty()) {
            return false
        }
        for (status in digitalOrderStatus) {
            if (status.status.getOrderStatus() == statusType) {
                return true
            }
        }
        return false
    }

    /**
     * Shows a connecting dialog, then starts a mall support chat in the ELOAD category. The first
     * message is formatted with orderReferenceNumber, which may be empty, and the trailing lambda
     * passed to startChat dismisses the dialog.
     */
    private fun openAria() {
        LoadingDialog.show(requireContext(), getString(R.string.lykamall_connecting_aria))

        AriaChat.getInstance().startChat(
            requireContext(),
            getString(R.string.lykamall_eload_aria_initial_message, orderReferenceNumber),
            AriaChat.Module.MALL,
            listOf(AriaChat.Category.ELOAD.name),
        ) {
            LoadingDialog.dismiss()
        }
    }

    /**
     * Does nothing when eLoadData is null. Each call observes a fresh LiveData returned by
     * doUpdateFavorite, tied to the view's lifecycle.
     */
    private fun updateFavorite(isFavorite: Boolean) {
        eLoadData?.let {
            viewModel.doUpdateFavorite(
                it.orderReferenceNumber.orEmpty(), isFavorite
            ).observe(viewLifecycleOwner) {
                updateFavoriteResult(it)
            }
        }
    }

    /**
     * Swaps the favorite menu items and shows a toast on success, or shows an error dialog and
     * logs the error response on failure. Loading is only logged.
     */
    private fun updateFavoriteResult(resource: Resource<out Any?>?) {
        resource?.let { res ->
            when (res.status) {
                Status.LOADING -> {
                    AppLogger.getInstance().info(
                        TAG,
                        "LOADING:: $res"
                    )
                }

                Status.SUCCESS -> {
                    LoadingDialog.dismiss()
                    AppLogger.getInstance().info(
                        TAG,
                        "SUCCESS:: ${res.data}"
                    )
                    // Only a data value exactly true shows the filled item; false, null or any
                    // other value is treated as removed.
                    if (res.data == true) {
                        mMenu.run {
                            findItem(R.id.menu_item_empty_favorite).isVisible = false
                            findItem(R.id.menu_item_filled_favorite).isVisible = true
                            ToastHelper.showCustomToast(
                                requireContext(),
                                "Successfully added to Favorites",
                                ToastHelper.ToastType.SUCCESS
                            )
                        }
                    } else {
                        mMenu.run {
                            findItem(R.id.menu_item_empty_favorite).isVisible = true
                            findItem(R.id.menu_item_filled_favorite).isVisible = false
                            ToastHelper.showCustomToast(
                                requireContext(),
                                "Successfully removed to Favorites",
                                ToastHelper.ToastType.SUCCESS
                            )
                        }
                    }
                }

                // The dialog text is the API error message, converted with toString.
                Status.ERROR -> {
                    LoadingDialog.dismiss()
                    DialogManager.simpleDialog(
                        requireContext(),
                        title = getString(R.string.lykashop_default_dialog_title),
                        msg = res.errorResponse?.getApiErrorMessage(requireContext()).toString(),
                        positiveText = getString(R.string.lykashop_ok),
                        onClickCallback = { })
                    AppLogger.getInstance().error(
                        TAG,
                        "error: " + res.errorResponse?.getApiErrorMessage(requireContext()),
                        res.errorResponse
                    )
                }
            }
        }
    }


    /**
     * Each call starts a new request and a new observation tied to the view lifecycle; results go
     * to getDigitalOrderDetailResult.
     */
    private fun getDigitalOrderDetail(orderReferenceNumber: String) {
        viewModel.getDigitalDetail(
            orderReferenceNumber
        )
            .observe(viewLifecycleOwner) { res ->
                getDigitalOrderDetailResult(res)
            }
    }

    private fun getDigitalOrderDetailResult(resource: Resource<out Any?>?) {
        resource?.let { res ->
            when (res.status) {
                Status.LOADING -> {
                    // A blocking loading dialog stays up until a SUCCESS or ERROR status dismisses
                    // it.
                    LoadingDialog.show(requireContext(), getString(R.string.lykashop_processing), false, 0)
                }

                Status.SUCCESS -> {
                    LoadingDialog.dismiss()
                    (res.data as DigitalOrderDetailRes?)?.run {
                        this.results?.run {
                            mIsFavorite =
                                this.isFavorite ?: false
                            // Exactly one favorite item is visible at a time, chosen by the
                            // response's favorite flag.
                            if (mIsFavorite) {
                                mMenu.findItem(R.id.menu_item_filled_favorite).isVisible = true
                                mMenu.findItem(R.id.menu_item_empty_favorite).isVisible = false
                            } else {
                                mMenu.findItem(R.id.menu_item_empty_favorite).isVisible = true
                                mMenu.findItem(R.id.menu_item_filled_favorite).isVisible = false
                            }
                            AppLogger.getInstance().info(
                                TAG,
                                "getDigitalDetail API $res"
                            )
                            // Only the first ordered product is used. Order-level fields come from
                            // the results, with missing status, change date and remark falling
                            // back to empty strings and a missing price to 0.
                            orderedDigitalProducts?.let {
                                val orderedLoadData = orderedDigitalProducts.firstOrNull()
                                orderedLoadData?.let {
                                    eLoadData = DigitalLoadDataModel(
                                        orderReferenceNumber = this.orderReferenceNumber,
                                        isFavorite = this.isFavorite ?: false,
                                        productVendor = it.productVendor,
                                        recipientAccountNumber = it.recipientAccountNumber,
                                        productCode = it.productCode,
                                        productDescription = it.productDescription,
                                        productName = it.productName,
                                        productPrice = it.productPrice ?: 0,
                                        createdAt = this.createdAt,
                                        status = this.orderStatus?.status ?: "",
                                        statusChangedOn = this.orderStatus?.statusChangedOn ?: "",
                                        statusRemark = this.orderStatus?.orderStatusRemark
                                            ?: "",
                                        orderStatusHistory = this.orderStatusHistory
                                    )
                                    AppLogger.getInstance().info(
                                        TAG,
                                        "DigitalLoadDataModel API  $eLoadData"
                                    )
                                }
                            }
                            // Runs even when there is no ordered product; eLoadData then keeps its
                            // earlier value, taken from the arguments or the activity.
                            setUpViews(eLoadData)
                        }
                    }
                }

                Status.ERROR -> {
                    LoadingDialog.dismiss()
                    // The error dialog's continue button calls onBackPressed, leaving the receipt.
                    DialogManager.simpleDialog(
                        requireContext(),
                        title = getString(R.string.lykashop_try_again_title),
                        msg = res.errorResponse?.message.toString(),
                        positiveText = getString(R.string.lykashop_continue),
                        onClickCallback = { requireActivity().onBackPressed() })
                }
            }
        }
    }


    /**
     * Increments the counter before the check, so failed saves also use up attempts; the counter
     * resets only with a new fragment instance.
     */
    private fun saveReceiptOnGallery() {
        savingTryCount++
        if (savingTryCount <= savingMaxRetry) {
            // saveBitMap renders the receipt layout; a null return means the save failed and
            // brings up the error dialog, while any other return brings up the success dialog.
            when (requireView().findViewById<LinearLayout>(R.id.ll_receipt_parent).saveBitMap(requireContext())) {
                null -> DialogManager.simpleDialog(requireContext(),
                    title = getString(R.string.lykashop_default_dialog_title),
                    msg = getString(R.string.lykashop_receipt_save_error),
                    positiveText = getString(R.string.lykashop_ok),
                    onClickCallback = { })
                else -> DialogManager.simpleDialog(requireContext(), title = getString(R.string.lykashop_receipt_save_title), msg = getString(
                    R.string.lykashop_receipt_save_messge
                ), positiveText = getString(R.string.lykashop_ok), onClickCallback = { })
            }
        } else {
            DialogManager.simpleDialog(requireContext(),
                title = getString(R.string.lykashop_maximum_save_title),
                msg = getString(R.string.lykashop_receipt_gallery_message),
                positiveText = getString(R.string.lykashop_ok),
                onClickCallback = { })
        }
    }


    // Storage Permissions

    private fun hasGalleryPermission(): Boolean {
        // From Android 10 no storage permission is needed to save. Below that, both read and write
        // storage permissions must be granted. One alone counts as missing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && requireActivity().checkSelfPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Observes with viewLifecycleOwner, so permission results are delivered only while the view is
     * alive and are routed to setupObserverResult.
     */
    override fun setupObserver(permissionResultLiveData: LiveData<PermissionResult>) {
        permissionResultLiveData.observe(viewLifecycleOwner) {
            setupObserverResult(it)
        }
    }

    /**
     * A null result falls through to else and does nothing.
     */
    private fun setupObserverResult(it: PermissionResult?) {
        when (it) {
            is PermissionResult.Granted -> {
                Toast.makeText(requireContext(), "Granted", Toast.LENGTH_SHORT).show()
                when (it.requestCode) {
                    // A granted storage request resumes the save, which counts toward
                    // savingTryCount like a menu tap.
                    GALLERY_ID -> saveReceiptOnGallery()
                }
            }

            is PermissionResult.Denied -> {
                Toast.makeText(requireContext(), "Denied", Toast.LENGTH_SHORT).show()
            }

            is PermissionResult.ShowRational -> {
                when (it.requestCode) {
                    GALLERY_ID -> {
                        // Both dialog buttons share onClickCallback, which requests the storage
                        // permission again.
                        DialogManager.simpleDialog(
                            requireContext(),
                            title = getString(R.string.lykashop_permission_rational_title),
                            msg = getString(R.string.lykashop_permission_gallery_message),
                            negativeText = getString(R.string.lykashop_cancel),
                            positiveText = getString(R.string.lykashop_ok),
                            onClickCallback = { requestGalleryPermission() })
                    }
                }
            }

            is PermissionResult.PermanentlyDenied -> {
                // Anchored on the receipt layout; its SETTINGS action opens this app's system
                // settings page, since asking again will not show a prompt.
                val snackbar = Snackbar.make(
                    requireView().findViewById<LinearLayout>(R.id.ll_receipt_parent),
                    "Storage is needed to access Gallery",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setAction("SETTINGS") {
                    openAppSettings()
                }
                snackbar.show()
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Requests read and write storage together under GALLERY_ID, the same pair
     * hasGalleryPermission checks.
     */
    internal fun requestGalleryPermission() {
        PermissionManager.requestPermissions(this, GALLERY_ID, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * A package-scheme URI with this app's package name makes ACTION_APPLICATION_DETAILS_SETTINGS
     * open the details page of this app.
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Runs the callback only when more than 1000 ms have passed since the previous call. It is
     * used to gate favorite requests.
     */
    fun limitNetworkCall(callBack: () -> Unit) {
        if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
            callBack.invoke()
            AppLogger.getInstance().info(TAG, "limitNetworkCall 1 Sec passed")

        }
        // The timestamp is reset on every call, even a blocked one, so steady tapping keeps
        // blocking. With taps at 0, 600 and 1400 ms, the first runs; the second is blocked and
        // resets the timestamp, and the third sees 800 ms and is blocked too.
        lastClickTime = SystemClock.elapsedRealtime()
        AppLogger.getInstance().info(TAG, "limitNetworkCall Reset")
    }
}
