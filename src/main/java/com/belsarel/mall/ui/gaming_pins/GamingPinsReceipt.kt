/*
 * Shows the receipt of one gaming PIN order inside GamingPinsActivity. From it the user can save
 * the receipt to the gallery, mark the order as a favorite, buy the same product again, view the
 * status history or open a support chat. The order reference comes from the fragment arguments or
 * from the host activity. onViewCreated fetches the order detail through
 * GamingPinsReceiptViewModel, onDetailResult maps the response into a GamingPinsOrderDataModel,
 * and setUpViews fills the layout and stores that model in orderRes, which the click handlers read
 * later. The detail and favorite results both toggle the favorite items on the Menu captured in
 * onPrepareOptionsMenu, so the menu must be prepared before those results arrive.
 */
package com.belsarel.mall.ui.gaming_pins

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData

import com.google.android.material.snackbar.Snackbar
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.common.kt.RawPinResponseView
import com.belsarel.mall.repository.model.GamingPinsDataModel
import com.belsarel.mall.repository.model.GamingPinsOrderDataModel
import com.belsarel.mall.repository.network.model.res.DigitalOrderDetailRes
import com.belsarel.mall.repository.network.model.res.DigitalOrderStatus
import com.belsarel.mall.ui.digitalgoods.adapter.GamingPinsInstructionAdapterData
import com.belsarel.mall.ui.digitalgoods.adapter.GamingPinsInstructionText
import com.belsarel.mall.ui.gaming_pins.viewmodel.GamingPinsReceiptViewModel
import com.belsarel.mall.ui.order.OrderStatusType
import com.belsarel.mall.util.Resource
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.DigitalStatus
import com.belsarel.mall.util.extensions.copyToClipBoard
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.extensions.getCanceledStatusTitle
import com.belsarel.mall.util.extensions.getDate
import com.belsarel.mall.util.extensions.getOrderStatus
import com.belsarel.mall.util.extensions.isNetworkAvailable
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.saveBitMap
import com.belsarel.mall.util.extensions.setOnClickWithDebounceListener
import com.belsarel.mall.util.extensions.shortenedOrderId
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.viewappscreen.GamingPinsScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager

import de.hdodenhof.circleimageview.CircleImageView

import common.AppLogger
import shared.ToastHelper
import common.AriaChat
import o.AnalyticsTracker
import common.LoadingDialog
import common.PermissionManager
import common.PermissionResult

/**
 * Must be hosted by GamingPinsActivity, because onViewCreated casts requireActivity() to it, which
 * throws for any other host. Implements PermissionManager.PermissionObserver so storage permission
 * outcomes arrive as LiveData through setupObserver.
 */
class GamingPinsReceipt() : Fragment(), PermissionManager.PermissionObserver {

    /**
     * Obtained with the viewModels delegate, so it is scoped to this fragment and survives
     * configuration changes while favorite and detail requests are in flight.
     */
    private val viewModel by viewModels<GamingPinsReceiptViewModel>()

    /**
     * Read from EXTRA_PHONE in onCreate; the receipt itself shows recipientAccountNumber from the
     * loaded order.
     */
    private var phoneNumber: String? = null

    /**
     * Order currently on screen. It starts as the EXTRA_ORDER_DATA argument and is replaced by
     * setUpViews with the model built from the detail response. Buy again, status history,
     * instructions and favorite handlers read it at click time.
     */
    private var orderRes: GamingPinsOrderDataModel? = null

    /**
     * Reference used to load the detail and quoted in the support chat message; onViewCreated
     * decides which source wins.
     */
    private var orderReferenceNumber: String? = null

    /**
     * Copied from the host activity in onViewCreated.
     */
    private var isFromWallet: Boolean = false

    /**
     * True when the screen opens right after checkout. Its negation is passed to setUpToolbar, and
     * the host's enableBack flag is cleared.
     */
    private var isFromCheckOut: Boolean = false

    /**
     * Favorite flag from the last detail response, used there to pick which favorite menu item is
     * visible.
     */
    private var mIsFavorite = false

    /**
     * Assigned in onPrepareOptionsMenu. The detail and favorite result handlers touch its items,
     * so they must not run before the menu has been prepared.
     */
    private lateinit var mMenu: Menu

    private var isFromDeepLink: Boolean = false

    /**
     * Price of the loaded order, set in setUpViews and formatted into tv_gem_price.
     */
    private var totalAmount: Double? = 0.0

    /**
     * elapsedRealtime of the last favorite tap, used by limitNetworkCall. Starting at 0 lets the
     * first tap pass unless the device booted less than a second ago.
     */
    private var lastClickTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required so the save and favorite items reach onPrepareOptionsMenu and
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        // Arguments are optional. Without them orderRes stays null and the reference comes only
        // from the host activity.
        arguments?.let {
            orderRes = it.getParcelable(EXTRA_ORDER_DATA)
            phoneNumber = it.getString(EXTRA_PHONE)
            isFromCheckOut = it.getBoolean(EXTRA_FROM_CHECKOUT, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_gaming_pins_receipt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Host flags are read here rather than in onCreate because the activity is needed for the
        // toolbar anyway.
        val parent = requireActivity() as GamingPinsActivity
        parent.setUpToolbar(getString(R.string.lykashop_summary_title), !isFromCheckOut)
        isFromWallet = parent.isFromWalletExtra
        orderReferenceNumber = parent.orderId
        isFromDeepLink = parent.isFromSms
        // Only the checkout path clears enableBack; nothing in this fragment sets it back to true.
        if (isFromCheckOut) {
            parent.enableBack = false
        }

        view.findViewById<CircleImageView>(R.id.amountFlagImageView).loadFlag()
        view.findViewById<CircleImageView>(R.id.gemRefundFlagImageView).loadFlag()
        // Prefers the reference inside the argument order over the activity's orderId read just
        // above. When both are null no detail is fetched, and the screen keeps its layout
        // defaults.
        orderReferenceNumber =
            orderRes?.orderReferenceNumber ?: (requireActivity() as GamingPinsActivity).orderId
        orderReferenceNumber?.let { getDigitalOrderDetail(it) }

        // Listeners are attached before the detail arrives. They read orderRes when tapped, so an
        // early tap sees the argument order or null.
        setUpListener()

        AnalyticsTracker.logScreen("Mall", "Orders", "Gaming Pins")
        trackViewAppScreen(GamingPinsScreen.ORDER_SUMMARY)
    }


    /**
     * Runs each time the menu is prepared and keeps the latest Menu in mMenu. The save item is
     * made visible every time, while the favorite items keep their resource state until a result
     * toggles them.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        mMenu = menu
        menu.findItem(R.id.menu_item_save).isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Save writes the receipt at once when storage access is available; otherwise it requests
     * permission and saves later from onPermissionResult. The empty and filled favorite items send
     * add (true) and remove (false). Both check connectivity first and go through
     * limitNetworkCall, so quick repeated taps send one request.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_save -> {
                if (hasGalleryPermission()) saveReceiptOnGallery()
                else requestGalleryPermission()
            }
            R.id.menu_item_empty_favorite -> {
                if (requireContext().isNetworkAvailable()) limitNetworkCall { updateFavorite(true) }
                else DialogManager.simpleDialog(
                    requireContext(),
                    getString(R.string.lykashop_default_dialog_title),
                    getString(R.string.lykashop_internet_connection_error),
                    positiveText = getString(R.string.lykashop_ok)
                ) {}
            }
            R.id.menu_item_filled_favorite -> {
                if (requireContext().isNetworkAvailable()) limitNetworkCall { updateFavorite(false) }
                else DialogManager.simpleDialog(
                    requireContext(),
                    getString(R.string.lykashop_default_dialog_title),
                    getString(R.string.lykashop_internet_connection_error),
                    positiveText = getString(R.string.lykashop_ok)
                ) {}
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Renders one order and stores it in orderRes, even when data is null; in that case orderRes
     * is cleared and nothing is drawn. Every lookup goes through the nullable view, so a call
     * after the view is destroyed changes no widgets.
     */
    private fun setUpViews(data: GamingPinsOrderDataModel?) {

        orderRes = data
        data ?: return

        view?.findViewById<ImageView>(R.id.iv_logo)
            ?.loadPhysicalImage(data.imageUrl)

        // Kept in totalAmount before being formatted to two decimals for tv_gem_price.
        totalAmount = data.getProductPrice_2()
        view?.findViewById<TextView>(R.id.tv_vendor_name)?.text =
            data.productCode
        view?.findViewById<TextView>(R.id.tv_gem_price)?.text =
            totalAmount?.toDouble()?.toTwoDecimal()
        view?.findViewById<TextView>(R.id.tv_description)?.text =
            data.productDescription
        view?.findViewById<TextView>(R.id.tv_phone_number)?.text =
            data.recipientAccountNumber
        view?.findViewById<TextView>(R.id.tv_ref_no)?.text =
            data.orderReferenceNumber.shortenedOrderId()

        // Copies the full reference, not the shortened form shown in tv_ref_no; a null reference
        // copies an empty string.
        view?.findViewById<ImageView>(R.id.iv_copy)?.setOnClickListener {
            requireActivity().copyToClipBoard(
                getString(R.string.lykamall_ref_no_label),
                data.orderReferenceNumber ?: "",
                getString(R.string.lykashop_copy_to_clipboard_message)
            )
        }

        view?.findViewById<TextView>(R.id.tv_order_date)?.text =
            data.createdAt?.getDate("MMM dd, yyyy h:mm aaa")

        // Status is compared as text against DigitalStatus enum names. A status outside these five
        // leaves tv_status at its layout value and shows no status-specific section.
        when (data.status) {
            // Placed and processing orders replace the plain productDescription set above with the
            // highlighted credited label.
            DigitalStatus.ORDER_PLACED.name -> {
                applyCreditedDescription(data)
                // Any underscores in the resource text are shown as spaces.
                view?.findViewById<TextView>(R.id.tv_status)?.text =
                    getString(R.string.order_status_placed).replace("_", " ")
            }
            DigitalStatus.FOR_PROCESSING.name -> {
                applyCreditedDescription(data)
                view?.findViewById<TextView>(R.id.tv_status)?.text =
                    getString(R.string.order_status_processing).replace("_", " ")
            }
            DigitalStatus.COMPLETED.name -> {
                view?.findViewById<TextView>(R.id.tv_status)?.text =
                    getString(R.string.order_status_completed)
            }
            // Shows the refund block with the price credited back and hides the raw PIN view. The
            // refund date displayed is the order's createdAt, not statusChangedOn.
            DigitalStatus.REFUNDED.name -> {
                view?.findViewById<TextView>(R.id.tv_status)?.text =
                    getString(R.string.order_status_refunded)
                view?.findViewById<ConstraintLayout>(R.id.cl_refund_parent)?.visibility = VISIBLE
                view?.findViewById<RawPinResponseView>(R.id.view_raw_pin_response)?.visibility =
                    GONE
                view?.findViewById<TextView>(R.id.tv_refunded_amount)?.text =
                    getString(
                        R.string.lykamall_gem_credited,
                        data.getProductPrice_2().toTwoDecimal()
                    )
                // Passes the price as a Float together with the full, unshortened reference to the
                // format string.
                view?.findViewById<TextView>(R.id.tv_refund_description)?.text =
                    getString(
                        R.string.lykashop_refund_total_gem,
                        data.getProductPrice_2().toFloat(),
                        data.orderReferenceNumber
                    )
                view?.findViewById<TextView>(R.id.tv_refunded_date)?.text =
                    data.createdAt?.getDate("MMM dd, yyyy h:mm aaa").toString()
            }
            // Canceled orders hide the PIN view. When a status remark exists, it is shown in a
            // dialog titled from statusCode.
            DigitalStatus.CANCELED.name -> {
                view?.findViewById<TextView>(R.id.tv_status)?.text =
                    getString(R.string.lykamall_cancel_status)
                view?.findViewById<RawPinResponseView>(R.id.view_raw_pin_response)?.visibility =
                    GONE
                if (!data.statusRemark.isNullOrEmpty()) {
                    DialogManager.simpleDialog(
                        requireContext(),
                        data.statusCode.getCanceledStatusTitle(requireContext()),
                        data.statusRemark ?: "",
                        positiveText = getString(R.string.lykashop_ok)
                    ) {

                    }
                }
            }
        }

        // Buy again is hidden for blocked users and whenever any history entry maps to CANCELED,
        // even if the current status is different.
        view?.findViewById<TextView>(R.id.btn_buy_again)?.apply {
            visibility =
                if (!ShopModuleApp.isUserBlocked && !isGamingPinCanceled(data.orderStatusHistory)) VISIBLE else GONE
        }
        // Set after the status branches, so the PIN text is filled even where its view was hidden;
        // a null response becomes an empty string.
        view?.findViewById<RawPinResponseView>(R.id.view_raw_pin_response)?.rawPinResponse = data.rawPinResponse.orEmpty()
    }

    /**
     * Formats the credited label with productCode, then bolds the text between "Your " and "PIN"
     * and colors it black. The start is the index of "Your" plus 5, which skips the four letters
     * and the next character; the end is the first "PIN". Example: with "Your" at 0 and "PIN" at
     * 14, characters 5 to 13 are styled. Both spans share the same range and flags 0.
     */
    private fun applyCreditedDescription(data: GamingPinsOrderDataModel) {
        val creditedLabel = getString(
            R.string.gaming_pins_receipt_process_credited_label,
            data.productCode
        )

        val spannableString = SpannableString(creditedLabel)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            creditedLabel.indexOf("Your") + 5,
            creditedLabel.indexOf("PIN"),
            0
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black)),
            creditedLabel.indexOf("Your") + 5,
            creditedLabel.indexOf("PIN"),
            0
        )
        view?.findViewById<TextView>(R.id.tv_description)?.text = spannableString
    }

    private fun setUpListener() {

        view?.findViewById<TextView>(R.id.btn_buy_again)
            ?.setOnClickListener {
                onBuyAgain()
            }

        view?.findViewById<TextView>(R.id.tv_contact_support)
            ?.setOnClickListener {
                openAria()
            }

        // Debounced tap. Instructions carried by the order open GamingPinsInstructionsActivity.
        // When they are null, the default steps for the vendor are shown instead, and when the
        // vendor is also null the tap does nothing.
        view?.findViewById<TextView>(R.id.tv_instructions)?.setOnClickWithDebounceListener {
            orderRes?.instructions?.let { instruction ->
                GamingPinsInstructionsActivity.openScreen(requireContext(), instruction)
            } ?: orderRes?.productVendor?.let { vendor ->
                showDefaultInstruction(vendor)
            }
        }

        view?.findViewById<LinearLayout>(R.id.ll_order_status_btn)
            ?.setOnClickListener {
                onStatusClick()
            }
    }

    /**
     * Starts a new purchase of the same product by adding GamingPinsSummary with the order's
     * recipient and product data. The amount goes through toInt, which drops the fraction (12.75
     * becomes 12), and falls back to 0 when no order is loaded.
     */
    private fun onBuyAgain() {
        val args = Bundle().apply {
            putString(EXTRA_PHONE, orderRes?.recipientAccountNumber)
            putParcelable(
                "Extra_Game_Data",
                GamingPinsDataModel(
                    imageUrl = orderRes?.imageUrl,
                    vendor = orderRes?.productVendor,
                    productCode = orderRes?.productCode,
                    description = orderRes?.productDescription,
                    amount = orderRes?.getProductPrice_2()?.toInt() ?: 0
                )
            )
            putInt("EXTRA_DIGITAL_POSITION", -1)
        }

        // The summary is added over this fragment, not replacing it, and put on the back stack, so
        // back returns to this receipt.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, GamingPinsSummary::class.java, args)
            .addToBackStack(GamingPinsSummary.TAG)
            .commit()
    }


    /**
     * Logs the history, then opens the history screen only when the order has a status history.
     */
    private fun onStatusClick() {
        AppLogger.getInstance().debug(TAG, "OrderHistoryRes ONCLICKED: ${orderRes?.orderStatusHistory}")
        orderRes?.orderStatusHistory?.apply {
            GamingPinsOrderStatusHistoryActivity.openActivity(
                requireContext(),
                orderRes?.orderStatusHistory
            )
        }
    }

    /**
     * True when at least one history entry maps to CANCELED; a null or empty list gives false.
     */
    fun isGamingPinCanceled(digitalOrderStatus: List<DigitalOrderStatus>?): Boolean {
        return digitalOrderStatus.hasGamingPinsOrderStatusOf(OrderStatusType.CANCELED)
    }

    /**
     * Member extension, so it is usable only inside this fragment. Each entry's status is
     * converted with getOrderStatus before comparing, and any stops at the first match.
     */
    fun List<DigitalOrderStatus>?.hasGamingPinsOrderStatusOf(statusType: OrderStatusType): Boolean {
        return this?.any { it.status.getOrderStatus() == statusType } ?: false
    }

    /**
     * Fallback used when the order carries no instructions. It shows four fixed steps naming the
     * vendor, in a dialog titled "Top up" plus the vendor name.
     */
    private fun showDefaultInstruction(vendorName: String) {
        val instructions = mutableListOf(
            GamingPinsInstructionAdapterData(
                step = 1,
                instructions = GamingPinsInstructionText(
                    text = "Log in to $vendorName."
                )
            ),
            GamingPinsInstructionAdapterData(
                step = 2,
                instructions = GamingPinsInstructionText(
                    text = "Select wallet."
                )
            ),
            GamingPinsInstructionAdapterData(
                step = 3,
                instructions = GamingPinsInstructionText(
                    text = "Input Gaming PIN"
                )
            ),
            GamingPinsInstructionAdapterData(
                step = 4,
                instructions = GamingPinsInstructionText(
                    text = "Receive gaming credit"
                )
            )
        )

        GamingPinsInstructionsDialogFragment.show(
            parentFragmentManager,
            "Top up $vendorName",
            instructions
        )
    }

    /**
     * Sends the favorite change for the order's reference, or an empty string when it is missing,
     * and does nothing when no order is loaded. Each call observes a new LiveData bound to the
     * view lifecycle, so observation stops when the view is destroyed.
     */
    private fun updateFavorite(isFavorite: Boolean) {
        orderRes?.let {
            viewModel.doUpdateFavorite(it.orderReferenceNumber ?: "", isFavorite)
                .observe(viewLifecycleOwner) { result ->
                    onFavoriteResult(result)
                }
        }
    }

    /**
     * The returned flag, not the requested one, decides the icons. True shows the filled item and
     * hides the empty one; false or null does the reverse. LOADING only logs, so this path opens
     * no loading dialog.
     */
    private fun onFavoriteResult(result: Resource<out Boolean?>?) {
        result ?: return
        when (result.status) {
            Status.LOADING -> {
                AppLogger.getInstance().debug(TAG, "LOADING:: $result")
            }
            Status.SUCCESS -> {
                LoadingDialog.dismiss()
                AppLogger.getInstance().debug(TAG, "SUCCESS:: ${result.data}")

                if (result.data == true) {
                    mMenu.findItem(R.id.menu_item_empty_favorite).isVisible = false
                    mMenu.findItem(R.id.menu_item_filled_favorite).isVisible = true

                    ToastHelper.showCustomToast(
                        requireContext(),
                        "Successfully added to Favorites",
                        ToastHelper.ToastType.SUCCESS
                    )
                } else {
                    mMenu.findItem(R.id.menu_item_empty_favorite).isVisible = true
                    mMenu.findItem(R.id.menu_item_filled_favorite).isVisible = false

                    ToastHelper.showCustomToast(
                        requireContext(),
                        "Successfully removed to Favorites",
                        ToastHelper.ToastType.SUCCESS
                    )
                }
            }
            Status.ERROR -> {
                LoadingDialog.dismiss()
                AppLogger.getInstance().error(
                    TAG,
                    "error:: ${result.errorResponse?.getApiErrorMessage(requireContext())}",
                    result.errorResponse
                )

                DialogManager.simpleDialog(
                    requireContext(),
                    getString(R.string.lykashop_default_dialog_title),
                    result.errorResponse?.getApiErrorMessage(requireContext()).toString(),
                    positiveText = getString(
                        R.string.lykashop_ok
                    )
                ) {}
            }
        }
    }

    /**
     * Observes the detail request on the view lifecycle; every emission goes to onDetailResult.
     */
    private fun getDigitalOrderDetail(orderReferenceNumber: String) {
        viewModel.getDigitalDetail(orderReferenceNumber)
            .observe(viewLifecycleOwner) { result ->
                onDetailResult(result)
            }
    }

    /**
     * LOADING shows the "Processing..." LoadingDialog, and SUCCESS and ERROR both dismiss it
     * before doing anything else.
     */
    private fun onDetailResult(result: Resource<out Any?>?) {
        result ?: return
        when (result.status) {
            Status.LOADING -> {
                LoadingDialog.show(
                    requireContext(),
                    "Processing...",
                    false,
                    0
                )
                AppLogger.getInstance().debug(TAG, "LOADING:: $result")
            }
            Status.SUCCESS -> {
                LoadingDialog.dismiss()
                // A null body or null results skips all rendering, and the loading dialog is
                // already dismissed by then.
                val data = result.data as DigitalOrderDetailRes?
                data?.results?.apply {
                    // A missing favorite flag counts as not favorite. The menu items are set to
                    // match before the order is rendered.
                    mIsFavorite = isFavorite ?: false

                    if (mIsFavorite) {
                        mMenu.findItem(R.id.menu_item_filled_favorite).isVisible = true
                        mMenu.findItem(R.id.menu_item_empty_favorite).isVisible = false
                    } else {
                        mMenu.findItem(R.id.menu_item_empty_favorite).isVisible = true
                        mMenu.findItem(R.id.menu_item_filled_favorite).isVisible = false
                    }

                    this.let { order ->
                        val orderedItem = GamingPinsOrderDataModel()
                        // Only the last ordered product is used. With no products, the product
                        // fields keep their defaults and only the date, status and history are
                        // filled. A null price becomes 0.
                        order.orderedDigitalProducts?.lastOrNull()?.let {
                            orderedItem.orderReferenceNumber = order.orderReferenceNumber
                            orderedItem.isFavorite = order.isFavorite ?: false
                            orderedItem.productVendor = it.productVendor
                            orderedItem.recipientAccountNumber = it.recipientAccountNumber
                            orderedItem.productCode = it.productCode
                            orderedItem.productDescription = it.productDescription
                            orderedItem.productName = it.productName
                            orderedItem.productPrice = it.productPrice ?: 0
                            orderedItem.imageUrl = it.imageUrl
                            orderedItem.instructions = it.instructions
                        }
                        orderedItem.createdAt = order.createdAt
                        // The status, remark and provider PIN, serial and raw response come from
                        // the current orderStatus, and all stay at their defaults when it is null.
                        order.orderStatus?.let { orderStatus ->
                            orderedItem.status = orderStatus.status
                            orderedItem.statusChangedOn = orderStatus.statusChangedOn
                            orderedItem.statusRemark = orderStatus.orderStatusRemark
                            orderedItem.providerPin =
                                orderStatus.remarks?.providerResponse?.providerPin
                            orderedItem.providerSerial =
                                orderStatus.remarks?.providerResponse?.providerSerial
                            orderedItem.rawPinResponse =
                                orderStatus.remarks?.providerResponse?.rawPinResponse
                            // Only the presence of the PIN response is logged, never its value
                            AppLogger.getInstance().debug(
                                TAG,
                                "RawPinResponse received: ${orderStatus.remarks?.providerResponse?.rawPinResponse != null}"
                            )
                        }
                        AppLogger.getInstance().debug(TAG, "OrderHistoryRes: ${order.orderStatusHistory}")
                        // History is copied for the buy-again check and the status history screen.
                        orderedItem.orderStatusHistory = order.orderStatusHistory

                        AppLogger.getInstance().debug(TAG, "SUCCESS:: ${orderedItem.orderReferenceNumber}")
                        // Rendering also replaces orderRes with this model.
                        setUpViews(orderedItem)
                    }
                }
            }
            Status.ERROR -> {
                LoadingDialog.dismiss()
                // An error dialog appears only when a message can be derived, and pressing
                // continue leaves via onBackPressed. Without a message the error is only logged
                // and the screen stays open.
                result.errorResponse?.getApiErrorMessage(requireContext())?.let {
                    DialogManager.simpleDialog(
                        requireContext(),
                        getString(R.string.lykashop_try_again_title),
                        it,
                        positiveText = getString(R.string.lykashop_continue)
                    ) {
                        requireActivity().onBackPressed()
                    }
                }
                AppLogger.getInstance().error(
                    TAG,
                    "error:: ${result.errorResponse?.getApiErrorMessage(requireContext())}",
                    result.errorResponse
                )
            }
        }
    }

    /**
     * Shows a connecting dialog, then starts an AriaChat session in the MALL module under the
     * GAMING_PINS category. The initial message is formatted with orderReferenceNumber, which is
     * null if no reference was found.
     */
    private fun openAria() {
        LoadingDialog.show(requireContext(), getString(R.string.lykamall_connecting_aria))
        AriaChat.getInstance().startChat(
            requireContext(),
            /* message = */getString(
                R.string.lykamall_gaming_pins_aria_initial_message,
                orderReferenceNumber
            ),
            /* module = */AriaChat.Module.MALL,
            /* categories = */listOf(AriaChat.Category.GAMING_PINS.name)
        ) {
            // The progress dialog is dismissed in the callback passed to startChat.
            LoadingDialog.dismiss()
        }
    }

    //<editor-fold desc="Section: GALLERY PERMISSION HANDLING">

    private var savingTryCount = 0
    /**
     * Attempts are counted for the fragment's lifetime and never reset. With a maximum of 2, the
     * first two saves run and the third and later show the maximum-save dialog; failed saves and
     * saves retried after a permission grant count too.
     */
    private var savingMaxRetry = 2

    /**
     * Renders ll_receipt_parent to an image through saveBitMap. A non-null Uri shows the success
     * dialog; null, including when the view is gone, shows the error dialog.
     */
    private fun saveReceiptOnGallery() {
        savingTryCount++

        if (savingTryCount <= savingMaxRetry) {
            val saveUri = view?.findViewById<LinearLayout>(R.id.ll_receipt_parent)
                ?.saveBitMap(requireContext())
            if (saveUri != null) {
                DialogManager.simpleDialog(
                    requireContext(),
                    getString(R.string.lykashop_receipt_save_title),
                    getString(R.string.lykashop_receipt_save_messge),
                    positiveText = getString(R.string.lykashop_ok)
                ) {}
            } else {
                DialogManager.simpleDialog(
                    requireContext(),
                    getString(R.string.lykashop_default_dialog_title),
                    getString(R.string.lykashop_receipt_save_error),
                    positiveText = getString(R.string.lykashop_ok)
                ) {}
            }
        } else {
            DialogManager.simpleDialog(
                requireContext(),
                getString(R.string.lykashop_maximum_save_title),
                getString(R.string.lykashop_receipt_gallery_message),
                positiveText = getString(R.string.lykashop_ok)
            ) {}
        }
    }

    /**
     * Because && binds tighter than ||, on Android 10 and later the version check alone returns
     * true without consulting either permission.
     */
    private fun hasGalleryPermission(): Boolean {
        // From Android 10 no storage permission is needed to save. Below that, both read and write
        // storage must be granted; either one missing triggers a new request for both.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                requireActivity().checkSelfPermission(READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED &&
                requireActivity().checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED
    }

    /**
     * Asks for both storage permissions under GALLERY_ID; the outcome comes back through
     * setupObserver and onPermissionResult.
     */
    internal fun requestGalleryPermission() {
        PermissionManager.requestPermissions(this, GALLERY_ID, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Called by PermissionManager with the result LiveData. Observing on viewLifecycleOwner
     * requires the view to exist at that moment.
     */
    override fun setupObserver(permissionResultLiveData: LiveData<PermissionResult>) {
        permissionResultLiveData.observe(viewLifecycleOwner) {
            onPermissionResult(it)
        }
    }

    /**
     * Granted with GALLERY_ID retries the save. Denied only shows a toast. ShowRational explains
     * the need and requests again on OK. PermanentlyDenied offers a Snackbar anchored to
     * ll_receipt_parent whose action opens the system settings.
     */
    private fun onPermissionResult(result: PermissionResult) {
        when (result) {
            is PermissionResult.Granted -> {
                Toast.makeText(requireContext(), "Granted", Toast.LENGTH_SHORT).show()
                if (result.requestCode == GALLERY_ID) {
                    saveReceiptOnGallery()
                }
            }
            is PermissionResult.Denied -> {
                Toast.makeText(requireContext(), "Denied", Toast.LENGTH_SHORT).show()
            }
            is PermissionResult.ShowRational -> {
                if (result.requestCode == GALLERY_ID) {
                    DialogManager.simpleDialog(
                        requireContext(),
                        getString(R.string.lykashop_permission_rational_title),
                        getString(R.string.lykashop_permission_gallery_message),
                        getString(R.string.lykashop_cancel),
                        positiveText = getString(R.string.lykashop_ok)
                    ) {
                        requestGalleryPermission()
                    }
                }
            }
            is PermissionResult.PermanentlyDenied -> {
                Snackbar.make(
                    requireView().findViewById(R.id.ll_receipt_parent),
                    "Storage is needed to access Gallery",
                    Snackbar.LENGTH_LONG
                )
                    .setAction("SETTINGS") { openAppSettings() }
                    .show()
            }
        }
    }

    /**
     * Opens the system app details screen for this package, where storage access can be granted by
     * hand.
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    //</editor-fold>

    //<editor-fold desc="Section: LIMIT NETWORK CALL">

    fun limitNetworkCall(callBack: () -> Unit) {

        // callBack runs only when more than 1000 ms have passed since the previous call.
        // lastClickTime is updated on every call, including suppressed ones, so steady tapping
        // keeps postponing the next run. Example: taps at 10000, 10600 and 11500 ms run only the
        // first, because the gaps of 600 and 900 ms are both under the interval.
        val ONE_CLICK_TIME_INTERVAL = 1000L
        if (SystemClock.elapsedRealtime() - lastClickTime > ONE_CLICK_TIME_INTERVAL) {
            callBack()
            AppLogger.getInstance().debug(TAG, "limitNetworkCall 1 Sec passed")
        }
        lastClickTime = SystemClock.elapsedRealtime()
        AppLogger.getInstance().debug(TAG, "limitNetworkCall Reset")
    }
    //</editor-fold>

    companion object {
        /**
         * Request code checked in onPermissionResult so only gallery results trigger the save or
         * the rationale dialog.
         */
        const val GALLERY_ID = 1
        /**
         * Argument keys read in onCreate. EXTRA_PHONE is also reused as the recipient key in the
         * buy-again arguments.
         */
        const val EXTRA_PHONE = "PhoneNumber"
        const val EXTRA_FROM_CHECKOUT = "FromCheckoutScreen"
        const val EXTRA_ORDER_DATA = "OrderResponse"
        val TAG: String = GamingPinsReceipt::class.java.simpleName
    }
}
