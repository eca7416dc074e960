/*
 * Shows the receipt for a finished bills payment and lets the user save it as an image to the
 * gallery. onCreate reads the payment details from the fragment arguments: the dynamic fields,
 * timestamp, order reference, service fee and fee type. onViewCreated takes the biller from
 * BillsPaymentActivity.billsPayment, fills every view in setUpView and then attaches the button
 * listeners. The toolbar save item calls saveReceiptOnGallery directly when storage access is
 * already held. Otherwise it goes through PermissionManager, whose results reach setupObserver and
 * start the save again after a grant. savingTryCount is kept for the life of the fragment instance
 * and limits how many saves can be attempted.
 */
package com.belsarel.mall.ui.billspayment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

import com.google.android.material.snackbar.Snackbar
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.convertedMaxPostingTime
import com.belsarel.mall.core.extensions.convertedMinPostingTime
import com.belsarel.mall.core.extensions.convertedPostingTimeUnit
import com.belsarel.mall.repository.model.BillsPaymentService
import com.belsarel.mall.repository.model.DynamicFields
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsCategoriesActivity
import com.belsarel.mall.ui.order.OrderListActivity
import com.belsarel.mall.ui.order.OrderListActivity.Companion.OrdersTabType
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.extensions.shortenedOrderId
import com.belsarel.mall.util.extensions.saveBitMap
import com.belsarel.mall.util.extensions.getFirstLetter
import com.belsarel.mall.util.extensions.getDate
import com.belsarel.mall.widget.dialog.DialogManager

import de.hdodenhof.circleimageview.CircleImageView

import common.AppLogger
import common.LoadingDialog
import common.MallActivityLauncher
import common.MallActivityLauncher.AriaTopic
import common.MallActivityLauncher.BillsPaymentLocation
import common.PermissionManager
import common.PermissionResult
import common.ariaSubjectWithOrderRef

/**
 * Implements PermissionManager.PermissionObserver so that permission results requested under
 * GALLERY_ID come back through setupObserver.
 */
class BillsPaymentReceipt : Fragment(), PermissionManager.PermissionObserver {

    private var mMenu: Menu? = null
    /**
     * Counts every call to saveReceiptOnGallery, whether the save works or fails. Nothing in this
     * class resets it, so with savingMaxRetry at 2 the third call and every later one only shows
     * the maximum-save dialog.
     */
    private var savingTryCount = 0
    private var savingMaxRetry = 2

    var billerData: BillsPaymentService? = null
    private var dynamicFieldsList: List<DynamicFields>? = null
    private var totalAmount = 0.0
    private var transactionDate: String? = null
    private var orderReferenceNumber: String? = null
    /**
     * Bundle.getDouble gives 0.0 for a missing key, so this is null only when the fragment has no
     * arguments at all.
     */
    private var orderServiceFee: Double? = null
    /**
     * Compared case-insensitively with LykaFeeType.PERCENTAGE in setUpView. A match makes the fee
     * come from the order arguments instead of from the biller.
     */
    private var lykaFeeType: String? = null

    companion object {
        val TAG: String = BillsPaymentReceipt::class.java.simpleName
        const val AMOUNT_LABEL = "amount"
        const val ACCOUNT_NUMBER0 = "accountNumber"
        const val ACCOUNT_NUMBER1 = "account_number"
        const val EXTRA_FIELDS = "Extra_Fields"
        const val TIME_STAMP = "time_stamp"
        const val ORDER_REFERENCE_NUMBER = "orderReferenceNumber"
        const val ORDER_SERVICE_FEE = "orderServiceFee"
        const val ORDER_SERVICE_FEE_TYPE = "orderServiceFeeType"

        /**
         * Request code that links permission results in setupObserver to the gallery save.
         */
        const val GALLERY_ID = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onPrepareOptionsMenu and onOptionsItemSelected are not invoked, so
        // the save item would never appear or respond.
        setHasOptionsMenu(true)

        // A missing bundle leaves every field at its default: the lists and strings null,
        // orderServiceFee null.
        arguments?.let { bundle ->
            dynamicFieldsList = bundle.getParcelableArrayList(EXTRA_FIELDS)
            transactionDate = bundle.getString(TIME_STAMP)
            orderReferenceNumber = bundle.getString(ORDER_REFERENCE_NUMBER)
            orderServiceFee = bundle.getDouble(ORDER_SERVICE_FEE)
            lykaFeeType = bundle.getString(ORDER_SERVICE_FEE_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bills_payment_receipt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as BillsPaymentActivity).setUpToolbar(
            getString(R.string.lykamall_bill_payment_title),
            false
        )

        // Reads the biller from a shared holder on BillsPaymentActivity each time the view is
        // created. The receipt therefore shows whichever biller that holder contains at that
        // moment, and setUpView must run after this line.
        billerData = BillsPaymentActivity.billsPayment

        setUpView()
        setUpListener()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        mMenu = menu
        // The save item is made visible every time the menu is prepared.
        val itemSave = menu.findItem(R.id.menu_item_save)
        itemSave.isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Saves at once when storage access is already held. Otherwise it asks for permission, and
        // a later grant calls saveReceiptOnGallery from setupObserver.
        if (item.itemId == R.id.menu_item_save) {
            if (hasGalleryPermission()) {
                saveReceiptOnGallery()
            } else {
                requestGalleryPermission()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setUpView() {
        AppLogger.getInstance().d(TAG, "dynamicFieldsList : $dynamicFieldsList")
        AppLogger.getInstance().d(TAG, "orderReferenceNumber : $orderReferenceNumber")

        // Loads the flag image shown next to the amount.
        val amountFlagImageView = requireView().findViewById<CircleImageView>(R.id.amountFlagImageView)
        amountFlagImageView.loadFlag()

        val amount = dynamicFieldsList?.single {
            it.field == AMOUNT_LABEL
        }?.fieldValue?.toDouble() ?: 0.0

        var isFree = false
        var serviceFee = "0.0"

        // Chooses where the fee comes from. With a percentage fee type and an orderServiceFee of
        // 0.0, isFree is true and serviceFee is "0.0". With any other fee type, the biller's
        // isFree and fee are used, and a missing biller counts as free with a fee of "0.0".
        if (lykaFeeType != null && lykaFeeType.equals(LykaFeeType.PERCENTAGE.type, true)) {
            isFree = if (orderServiceFee != null && orderServiceFee == 0.0) {
                true
            } else {
                false
            }
            serviceFee = orderServiceFee.toString()
        } else {
            isFree = billerData?.isFree ?: true
            serviceFee = billerData?.fee ?: "0.0"
        }

        // Worked case: an amount of 500 and a fee of "15.0" give 515.0 when the payment is not
        // free, and 500 when it is free. A free receipt shows only the amount as the total.
        val amountWithFee = serviceFee.toDouble() + amount
        totalAmount = if (isFree) {
            amount
        } else {
            amountWithFee
        }

        // Everything in this block, including the logo, total and reference id, is filled only
        // when a biller is present.
        billerData?.let { billerData ->
            if (billerData.logo.isNullOrEmpty()) {
                requireView().findViewById<ImageView>(R.id.iv_logo).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_initial_name).visibility = View.VISIBLE

                requireView().findViewById<TextView>(R.id.tv_initial_name).text = billerData.name.getFirstLetter()
                requireView().findViewById<CardView>(R.id.cv_logo_parent).setCardBackgroundColor(billerData.backgroundColor)
            } else {
                requireView().findViewById<ImageView>(R.id.iv_logo).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_initial_name).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_logo).loadPhysicalImage(billerData.logo)
                requireView().findViewById<CardView>(R.id.cv_logo_parent).setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            requireView().findViewById<TextView>(R.id.tv_gem_price).text = totalAmount.toTwoDecimal()

            // Formats the description from the amount as a float, the biller name, the minimum and
            // maximum posting times and the posting-time unit.
            val label = requireContext().getString(
                R.string.lykamall_bills_receipt_description,
                amount.toFloat(),
                billerData.name,
                billerData.convertedMinPostingTime.toString(),
                billerData.convertedMaxPostingTime.toString(),
                billerData.convertedPostingTimeUnit.toString()
            )
            val ss = SpannableString(label)
            // Makes the text black and bold in two places: from five characters after "Your" up to
            // "LYKA", and from three characters after "for" up to "Bill". Both ranges come from
            // indexOf on the formatted text, so they depend on the wording of the string resource.
            ss.setSpan(StyleSpan(Typeface.BOLD), label.indexOf("Your") + 5, label.indexOf("LYKA"), 0)
            ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black)), label.indexOf("Your") + 5, label.indexOf("LYKA"), 0)
            ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black)), label.indexOf("for") + 3, label.indexOf("Bill"), 0)
            ss.setSpan(StyleSpan(Typeface.BOLD), label.indexOf("for") + 3, label.indexOf("Bill"), 0)
            requireView().findViewById<TextView>(R.id.tv_credited_lbl).setText(ss)

            requireView().findViewById<TextView>(R.id.tv_refid).text = requireContext().getString(
                R.string.lykamall_refid_label,
                orderReferenceNumber.shortenedOrderId()
            )
        }

        // Builds the fee label. A free payment whose biller fee type is flat rate shows "FREE"
        // when the biller fee is null or zero, and otherwise the fee followed by " FREE"; for
        // example, a fee of "10" gives "10 FREE". Every other case shows serviceFee with two
        // decimals. This branch checks the biller's fee type, while the fee-source choice above
        // checks the fee type from the arguments.
        val serviceFeeLabel = if (isFree) {
            if (billerData?.lykaFeeType?.equals(LykaFeeType.FLAT_RATE.type, true) == true) {
                when {
                    billerData?.fee == null -> "FREE"
                    billerData?.fee!!.toDouble() == 0.0 -> "FREE"
                    else -> billerData?.fee + " FREE"
                }
            } else {
                serviceFee.toDouble().toTwoDecimal()
            }
        } else {
            serviceFee.toDouble().toTwoDecimal()
        }

        requireView().findViewById<TextView>(R.id.tv_type).text = billerData?.type
        requireView().findViewById<TextView>(R.id.tv_fee).text = "Service Fee : $serviceFeeLabel"
        Log.d("printf", "isFree: $isFree, billerData?.lykaFeeType: ${billerData?.lykaFeeType ?: ""}, serviceFee: $serviceFee")

        requireView().findViewById<TextView>(R.id.tv_account_number).text = ""
        // singleOrNull() gives null when neither account-number key is present or when both match. A null
        // result leaves the text empty, because it is cleared just above.
        val data = dynamicFieldsList?.singleOrNull { it.field == ACCOUNT_NUMBER0 || it.field == ACCOUNT_NUMBER1 }
        if (data != null) {
            requireView().findViewById<TextView>(R.id.tv_account_number).text =
                requireContext().resources.getString(R.string.billspayment_account_number_x, data.label, data.fieldValue)
        }

        // A null timestamp leaves the date view empty, because the safe call passes null to the
        // TextView.
        requireView().findViewById<TextView>(R.id.tv_transaction_date).text =
            transactionDate?.getDate("dd MMMM yyyy h:mm aaa")
    }

    private fun setUpListener() {
        // Copies the currently selected category into categoryPosition before launching, so the
        // categories screen opens on that category. The clear-top and reorder-to-front flags let
        // an existing categories activity in the task be reused.
        requireView().findViewById<TextView>(R.id.btn_buy_again).setOnClickListener {
            DigitalGoodsCategoriesActivity.categoryPosition = DigitalGoodsCategoriesActivity.currentSelectedCategory

            val intent = Intent(requireContext(), DigitalGoodsCategoriesActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
        }

        // Opens the order list on the bills tab.
        requireView().findViewById<TextView>(R.id.tv_view_more).setOnClickListener {
            OrderListActivity.openActivity(
                requireContext(),
                tabPosition = OrdersTabType.BILLS.value
            )
        }
    }

    /**
     * Shows a loading dialog and then opens a chat whose first message contains the order
     * reference. The dialog is dismissed when the chat launcher calls back through
     * ariaDialogListener.
     */
    private fun openAria() {
        LoadingDialog.show(
            requireContext(),
            message = requireContext().getString(R.string.lykamall_connecting_aria)
        )

        MallActivityLauncher.getInstance().openChatWithSubject(
            context = requireContext(),
            message = requireContext().getString(R.string.lykamall_bills_aria_initial_message, orderReferenceNumber),
            ariaTopic = AriaTopic.MALL,
            reason = BillsPaymentLocation.BILLSPAYMENT.name.ariaSubjectWithOrderRef(),
            ariaDialogListener = {
                LoadingDialog.dismiss()
            })
    }

    /**
     * The counter goes up before the check, so only the first two calls try to save. saveBitMap
     * renders the receipt layout into an image, and a null Uri means the save failed, which shows
     * the error dialog. Either result uses up one attempt.
     */
    private fun saveReceiptOnGallery() {
        ++savingTryCount

        if (savingTryCount <= savingMaxRetry) {
            val uri =
                requireView().findViewById<LinearLayout>(R.id.ll_receipt_parent).saveBitMap(requireContext())
            if (uri != null) {
                DialogManager.simpleDialog(
                    context = requireContext(),
                    title = getString(R.string.lykashop_receipt_save_title),
                    msg = getString(R.string.lykashop_receipt_save_messge),
                    positiveText = getString(R.string.lykashop_ok),
                    onClickCallback = {}
                )
            } else {
                DialogManager.simpleDialog(
                    context = requireContext(),
                    title = getString(R.string.lykashop_default_dialog_title),
                    msg = getString(R.string.lykashop_receipt_save_error),
                    positiveText = getString(R.string.lykashop_ok),
                    onClickCallback = {}
                )
            }
        } else {
            DialogManager.simpleDialog(
                context = requireContext(),
                title = getString(R.string.lykashop_maximum_save_title),
                msg = getString(R.string.lykashop_receipt_gallery_message),
                positiveText = getString(R.string.lykashop_ok),
                onClickCallback = {}
            )
        }
    }

    /**
     * Returns a boolean indicating whether this app has gallery permission
     */
    private fun hasGalleryPermission(): Boolean {
        // From Android 10 no storage permission is needed to save. Below that, both read and write
        // storage must be granted. If either is missing, a fresh request goes out for both.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || (requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && requireActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Requests gallery permission for this fragment
     */
    internal fun requestGalleryPermission() {
        // Asks for read and write storage together under GALLERY_ID, even when only one of them is
        // missing. The answer reaches setupObserver through PermissionManager.
        PermissionManager.requestPermissions(
            this,
            GALLERY_ID,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun setupObserver(permissionResultLiveData: LiveData<PermissionResult>) {
        // Observing with viewLifecycleOwner delivers results only while the view exists. It also
        // means this must not be called before onViewCreated, because viewLifecycleOwner throws
        // when there is no view.
        permissionResultLiveData.observe(viewLifecycleOwner, {
            when (it) {
                is PermissionResult.Granted -> {
                    Toast.makeText(
                        requireContext(), "Granted", Toast.LENGTH_SHORT
                    ).show()
                    // Only a grant for GALLERY_ID restarts the save. That save counts against
                    // savingTryCount like a tap on the menu item.
                    when (it.requestCode) {
                        GALLERY_ID -> saveReceiptOnGallery()

                        else -> {/*do nothing*/
                        }
                    }
                }
                is PermissionResult.Denied -> {
                    Toast.makeText(
                        requireContext(), "Denied", Toast.LENGTH_SHORT
                    ).show()
                }
                is PermissionResult.ShowRational -> {
                    // For a gallery request, the rationale dialog's callback requests the
                    // permissions again, which can bring the result back to this observer.
                    when (it.requestCode) {
                        GALLERY_ID -> DialogManager.simpleDialog(
                            context = requireContext(),
                            title = getString(R.string.lykashop_permission_rational_title),
                            msg = getString(R.string.lykashop_permission_gallery_message),
                            negativeText = getString(R.string.lykashop_cancel),
                            positiveText = getString(R.string.lykashop_ok),
                            onClickCallback = { requestGalleryPermission() }
                        )

                        else -> {/*do nothing*/
                        }
                    }
                }
                is PermissionResult.PermanentlyDenied -> {
                    // A permanent denial sends the user to this app's system settings page, where
                    // storage can be enabled manually.
                    Snackbar.make(
                        requireView().findViewById<LinearLayout>(R.id.ll_receipt_parent),
                        "Storage is needed to access Gallery",
                        Snackbar.LENGTH_LONG
                    ).setAction("SETTINGS") {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The "package" scheme URI with this app's package name points the
                        // settings intent at this app's own details page.
                        intent.data = Uri.fromParts(
                            "package",
                            requireContext().packageName,
                            null
                        )
                        startActivity(intent)
                    }.show()
                }
                else -> {
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the biller reference when the view goes away. onViewCreated reads it again from
        // BillsPaymentActivity if the view is recreated.
        billerData = null
    }
}
