/*
 * Shows the checkout summary for one bill payment and places the order. It reads the biller, its
 * filled-in fields and a list position from the fragment arguments in onCreate. initViews then
 * fills the header, computes totalAmount from the "amount" field plus any service fee, and wires
 * the checkout button. On click, the button checks the maintenance flag, the network and the
 * cached gem balance, then builds the request fields with getFieldsRequestList. doPayBillers sends
 * them through the view model and observes the result. On success, it replaces this screen with
 * the confirmation fragment.
 */
package com.belsarel.mall.ui.billspayment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.extensions.convertedMaxPostingTime
import com.belsarel.mall.core.extensions.convertedMinPostingTime
import com.belsarel.mall.core.extensions.convertedPostingTimeUnit
import com.belsarel.mall.core.extensions.getInstructions
import com.belsarel.mall.repository.model.BillsPaymentService
import com.belsarel.mall.repository.model.DynamicFields
import com.belsarel.mall.repository.network.model.req.BillsFieldsReq
import com.belsarel.mall.ui.billspayment.adapter.BillerDynamicFieldAdapter
import com.belsarel.mall.ui.billspayment.viewmodel.BillsCheckOutViewModel
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsConfirmationScreenFragment
import com.belsarel.mall.ui.shipmentdetails.WebViewActivity
import com.belsarel.mall.ui.shipmentdetails.WebviewPurposeEnum
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.extensions.getCheckoutErrorTitle
import com.belsarel.mall.util.extensions.getFirstLetter
import com.belsarel.mall.util.extensions.hideKeyboard
import com.belsarel.mall.util.extensions.isNetworkAvailable
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.extensions.disableClicked
import com.belsarel.mall.util.extensions.enableClicked
import com.belsarel.mall.util.viewappscreen.BillsPaymentScreen
import com.belsarel.mall.util.viewappscreen.MallModule
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import common.AppLogger
import o.PreferenceCache
import common.LoadingDialog
import common.setOnClickAction
import o.setOnSafeClickListener
import kotlinx.android.synthetic.main.fragment_bills_payment_summary.view.*

class BillsPaymentSummary : Fragment() {

    // Argument keys and field names shared by this screen. The two account-number spellings are
    // both matched when building the confirmation description. Only ACCOUNT_NUMBER0 is sent in the
    // request.
    companion object {
        val TAG: String = BillsPaymentSummary::class.java.simpleName
        const val EXTRA_DATA = "Extra_Biller_Data"
        const val EXTRA_BILLER_FIELDS = "Extra_Biller_Fields"
        const val EXTRA_DIGITAL_POSITION = "EXTRA_DIGITAL_POSITION"
        const val ACCOUNT_NUMBER0 = "accountNumber"
        const val ACCOUNT_NUMBER1 = "account_number"
        /**
         * Field name used to find the bill amount among the dynamic fields; the match is exact and
         * case-sensitive.
         */
        const val AMOUNT_LABEL = "amount"
    }

    // Created in setUpBillerSummaryList and filled only with the fields whose value is non-empty.
    private var dynamicFieldsAdapter: BillerDynamicFieldAdapter? = null
    // Filled from the arguments in onCreate and treated as read-only afterwards. Stays null if the
    // arguments hold no list, and every use then falls back to an empty result.
    private var dynamicFieldsList: MutableList<DynamicFields>? = null
    private var billerData: BillsPaymentService? = null
    // Bundle.getInt returns 0 when the key is absent, so this is null only when the fragment has
    // no arguments at all.
    private var currentPosition: Int? = null
    // Reused buffer that getFieldsRequestList clears and refills on every call, so repeated calls
    // yield the same contents rather than duplicates.
    private var fieldsReqList: MutableList<BillsFieldsReq> = ArrayList()
    // The amount to be paid including any added service fee. It is set once in initViews, checked
    // against the gem balance on click and subtracted from ShopModuleApp.gemBalance on success.
    private var totalAmount: Double = 0.0
    private val viewModel: BillsCheckOutViewModel by viewModels()
    // Set only when the fee type is percentage and the biller has a fee; otherwise it stays null.
    private var percentageServiceFee: Double? = null
    private var lykaFeeType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Arguments are read once here, before any view exists, so initViews and the click
        // handlers can rely on these fields.
        arguments?.run {
            dynamicFieldsList = getParcelableArrayList(EXTRA_BILLER_FIELDS)
            billerData = getParcelable(EXTRA_DATA)
            currentPosition = getInt(EXTRA_DIGITAL_POSITION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bills_payment_summary, container, false)
    }

    // initViews must run first because it computes totalAmount and sets the button action. The
    // list setup only reads dynamicFieldsList.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setUpBillerSummaryList()
        trackViewAppScreen(BillsPaymentScreen.CHECKOUT)
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
    }

    // Hides and disables the next menu item while this summary is shown, so checkout goes only
    // through btn_checkout.
    override fun onPrepareOptionsMenu(menu: Menu) {
        val menuCheckOut = menu.findItem(R.id.menu_item_next)
        menuCheckOut.isVisible = false
        menuCheckOut.isEnabled = false
        super.onPrepareOptionsMenu(menu)
    }


    // Uses view!! throughout, so it must only run after onCreateView has returned a view, as it
    // does from onViewCreated.
    private fun initViews() {
        view!!.totalPaymentFlagImageView.loadFlag()

        billerData?.also { biller ->
            if (biller.logo.isNullOrEmpty()) {
                view!!.iv_biller_logo.visibility = View.GONE
                view!!.tv_initial_name.visibility = View.VISIBLE
                view!!.tv_initial_name.text = biller.name.getFirstLetter()
                view!!.cv_logo_parent.setCardBackgroundColor(biller.backgroundColor)
            } else {
                view!!.iv_biller_logo.visibility = View.VISIBLE
                view!!.tv_initial_name.visibility = View.GONE
                view!!.iv_biller_logo.loadPhysicalImage(biller.logo)
                view!!.cv_logo_parent.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            view!!.tv_biller_name.text = biller.name
            // The posting time notice uses the days template only when the converted unit equals
            // the localized day label; any other unit uses the minutes template.
            if (biller.convertedPostingTimeUnit == getString(R.string.lykashop_billspayment_day_unit))
                view!!.tv_posting_date.text = getString(R.string.lykamall_bills_posting_date_notice_days_label,
                    biller.name, biller.convertedMinPostingTime.toString(), biller.convertedMaxPostingTime.toString(), biller.convertedPostingTimeUnit)
            else view!!.tv_posting_date.text = getString(R.string.lykamall_bills_posting_date_notice_mins_label,
                biller.name, biller.convertedMinPostingTime.toString(), biller.convertedMaxPostingTime.toString(), biller.convertedPostingTimeUnit)
            totalAmount = dynamicFieldsList?.single { it.field == AMOUNT_LABEL }?.fieldValue?.toDouble() ?: 0.0

            // Hidden by default and shown only when the biller has instructions with a non-null
            // balanceCheckerUrl. LinkMovementMethod makes the links in the instruction text
            // clickable.
            view!!.tv_check_balance.visibility = View.GONE
            // show the balance checker instructions when a checker URL is available
            biller.instructions?.let {
                it.balanceCheckerUrl?.let {
                    view!!.tv_check_balance.visibility = View.VISIBLE
                    view!!.tv_check_balance.text = biller.getInstructions(requireContext())
                    view!!.tv_check_balance.setMovementMethod(LinkMovementMethod.getInstance())
                }
            }
            // The local flag is true only when the biller's flag is exactly false; a true or null
            // biller flag makes it false, which means the flat fee is added to the total below.
            val hasLykaServiceFee = biller.hasLykaServiceFee == false

            // Shows the bare amount first; the fee branches below overwrite it when they add a
            // fee.
            view!!.tv_total_payment.text = totalAmount.toTwoDecimal()

            lykaFeeType = biller.lykaFeeType
            // Percentage branch, compared case-insensitively. Example: amount 500 and lykaFee 2
            // give percentage 0.02, fee 10.0 and a total of 510.0.
            if (lykaFeeType != null && lykaFeeType.equals(LykaFeeType.PERCENTAGE.type, true)) {
                // get this percentage serviceFee
                val percentage =  biller.lykaFee?.div(100f)
                // With no lykaFee the percentage is null, so no fee is shown and the total stays
                // the bare amount.
                if (percentage != null) {
                    percentageServiceFee = totalAmount * percentage
                    val serviceFee = (percentageServiceFee?.toTwoDecimal() ?: 0.0).toString() // get the String value
                    val sSpanText = SpannableString(serviceFee)
                    sSpanText.setSpan(StyleSpan(Typeface.NORMAL), 0, serviceFee.length, 0) // normal style
                    view!!.tv_discount.text = sSpanText
                    totalAmount += percentageServiceFee ?: 0.0
                    view!!.tv_total_payment.text = totalAmount.toTwoDecimal()
                }

            } else {
                // this gets lyka service fee
                val serviceFee = biller.lykaFee ?: 0
                // Flat fee branch. Example: amount 500 and lykaFee 15 with the local flag false
                // give a total of 515.0. With the flag true, the fee is not added and the total
                // stays 500.0.
                if (!hasLykaServiceFee) totalAmount += serviceFee.toDouble()
                view!!.tv_total_payment.text = totalAmount.toTwoDecimal()
                // this sets the service fee details
                biller.lykaFee?.let {
                    if (hasLykaServiceFee) {
                        val fee = it.toDouble()
                        // A waived fee that is positive is shown struck through, up to the first
                        // 'F' in the formatted text, with the rest in bold cerulean. A zero fee
                        // hides the whole service fee row instead.
                        if (fee > 0) {
                            val serviceFee = (getString(R.string.lykashop_billspayment_service_fee, fee.toTwoDecimal())) // get the String value
                            val sSpanText = SpannableString(serviceFee)
                            sSpanText.setSpan(StrikethroughSpan(), 0, serviceFee.indexOf('F'), 0) // Strike through
                            sSpanText.setSpan(StyleSpan(Typeface.NORMAL), 0, serviceFee.indexOf('F'), 0) // normal style
                            sSpanText.setSpan(StyleSpan(Typeface.BOLD), serviceFee.indexOf('F'), serviceFee.length, 0) // make bold
                            sSpanText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.cerulean)), serviceFee.indexOf('F'), serviceFee.length, 0) // cerulean
                            view!!.tv_discount.text = sSpanText
                        } else {
                            // this is free
                            view!!.rl_service_fee_con.visibility = View.GONE
                        }
                    } else {
                        // A fee that is charged is shown as plain two-decimal text, matching the
                        // amount already added to totalAmount above.
                        val serviceFee = it.toDouble().toTwoDecimal() // get the String value
                        val sSpanText = SpannableString(serviceFee)
                        sSpanText.setSpan(StyleSpan(Typeface.NORMAL), 0, serviceFee.length, 0) // normal style
                        view!!.tv_discount.text = sSpanText
                        AppLogger.instance().d(TAG, "Service Fee: $sSpanText")
                    }
                }
            }
        }

        // Blocked users get no checkout button. When bill orders are off, the button stays visible
        // but disabled, and its label gets the maintenance suffix.
        view!!.btn_checkout.visibility = if (ShopModuleApp.isUserBlocked) View.GONE else View.VISIBLE
        if (ShopModuleApp.allowBillOrders) {
            view!!.btn_checkout.enableClicked()
            view!!.btn_checkout.text = getText(R.string.lykamall_redeem_now_label)
        } else {
            view!!.btn_checkout.disableClicked()
            view!!.btn_checkout.text = getString(R.string.lykamall_redeem_now_label) + " (" + getString(R.string.lykamall_under_maintenance_label) + ")"
        }

        // Checks run in a fixed order: orders allowed, then network, then cached gems (null counts
        // as 0.0) at least totalAmount, then a non-empty field list. Only if all pass is the order
        // placed. Low gems open the buy-more dialog; no network shows an error dialog.
        view!!.btn_checkout.setOnClickAction {
            if (ShopModuleApp.allowBillOrders) {
                if (requireContext().isNetworkAvailable()) {
                    if ((PreferenceCache().getGem().totalGem ?: 0.0) >= totalAmount) {
                        if (getFieldsRequestList().isNotEmpty()) {
                            AppLogger.instance().d(TAG, "dynamicFieldsList : $fieldsReqList")
                            doPayBillers(ShopModuleApp.phoneNumber)
                        }
                    } else ShopModuleApp.buyMoreGemAlertDialog.show(parentFragmentManager, "SHOP_ALERT_BUY_MORE_GEM")
                } else {
                    DialogManager.simpleDialog(requireContext(),
                        getString(R.string.lykamall_error_occurred_title),
                        getString(R.string.lykashop_internet_connection_error),
                        null,
                        null,
                        getString(R.string.lykashop_ok)) {}
                }
            }
        }

        // Terms & Conditions
        view!!.tv_terms_btn.setOnSafeClickListener {
            WebViewActivity.openView(requireContext(), "https://www.mall.example/terms",
                getString(R.string.lyka_mall_terms_and_conditions_lbl), MallModule.BILLS_PAYMENT.tag, WebviewPurposeEnum.TERMS_AND_CONDITION.name)
        }

    }

    // The adapter is given only the fields that have a non-empty value, so blank optional fields
    // do not appear in the summary.
    private fun setUpBillerSummaryList() {
        view!!.rv_biller_summary.apply {
            layoutManager = LinearLayoutManager(requireContext())
            dynamicFieldsAdapter = BillerDynamicFieldAdapter(true, requireContext())
            adapter = dynamicFieldsAdapter
            dynamicFieldsList?.let {
                dynamicFieldsAdapter?.addAllDynamicFields(it.filter { field -> field.fieldValue.isNullOrEmpty().not() })
            }
        }
    }


    // Fields with a null or empty rangeComponent are sent one by one; account_number in any case
    // is renamed to accountNumber, and a null name becomes "".
    private fun getFieldsRequestList(): List<BillsFieldsReq> {
        fieldsReqList.clear()
        val fields = dynamicFieldsList
            ?.filter { !it.rangeComponent.isNullOrEmpty().not() }
            ?.map {
                val fieldName = when {
                    it.field.isNullOrEmpty() -> ""
                    it.field.equals(ACCOUNT_NUMBER1, ignoreCase = true) -> ACCOUNT_NUMBER0
                    else -> it.field!!
                }
                BillsFieldsReq(field = fieldName, fieldValue = it.fieldValue)
            } ?: emptyList()
        fieldsReqList.addAll(fields)

        // Ranged fields are sent as one field named after the first of them, their values joined with "-"
        if (dynamicFieldsList?.any { !it.rangeComponent.isNullOrEmpty() == true } == true)
            dynamicFieldsList?.filter { it.rangeComponent.isNullOrEmpty().not() }
                ?.joinToString("-") {
                    it.fieldValue.toString()
                }?.let { token ->
                    fieldsReqList.add(
                        BillsFieldsReq(
                            dynamicFieldsList?.filter { it.rangeComponent.isNullOrEmpty().not() }?.firstOrNull()?.field ?: "",
                            token
                        )
                    )
                }
        // Returns the shared fieldsReqList itself, so a later call changes the list a caller still
        // holds.
        return fieldsReqList
    }

    // The request list is rebuilt for the log and again for the call; both builds give the same
    // contents. Each click starts a new request whose LiveData is observed for the view's
    // lifetime.
    private fun doPayBillers(userPhoneNumber: String) {
        AppLogger.instance().d(TAG, "dynamicFieldsList : ${getFieldsRequestList()}")
        billerData?.let { biller ->
            viewModel.doPayBillers(biller, getFieldsRequestList(), userPhoneNumber)
                .observe(viewLifecycleOwner) { response ->
                    response?.let {
                        when (response.status) {
                            Status.LOADING -> {
                                // The loading dialog stays up until SUCCESS or ERROR hides it.
                                LoadingDialog.show(requireContext(), "Placing Order...", false, 0)
                                AppLogger.instance().d(TAG, "doCheckOut LOADING:: $response")
                            }
                            Status.SUCCESS -> {
                                val result = response.data
                                result?.let { resData ->
                                    val orderRef = resData.results?.orderReferenceNumber
                                    // The server's total is passed to the confirmation screen,
                                    // while the cached gem balance is reduced by this fragment's
                                    // own totalAmount. The balance is reduced even when no order
                                    // reference comes back, but navigation happens only with one.
                                    val totalAmount = resData.results?.totalAmount ?: 0.0
                                    ShopModuleApp.gemBalance = ShopModuleApp.gemBalance - this.totalAmount
                                    orderRef?.let { orderReferenceNumber ->
                                        proceedToConfirmationScreen(biller, orderReferenceNumber, totalAmount)
                                    }
                                }
                                AppLogger.instance().d(TAG, "doCheckOut SUCCESS:: ${response.data}")
                                LoadingDialog.hide()
                            }
                            // With no error object, a blank Throwable is used so a title can still
                            // be built.
                            Status.ERROR -> {
                                LoadingDialog.hide()
                                DialogManager.simpleDialog(requireContext(),
                                    getCheckoutErrorTitle(response.errorResponse ?: Throwable(), requireContext(), true),
                                    response.errorResponse?.getApiErrorMessage(requireContext()).toString(),
                                    null,
                                    null,
                                    getString(R.string.lykashop_ok)) {}
                                AppLogger.instance().e(TAG, "error:: ${response.errorResponse?.getApiErrorMessage(requireContext())}",response.errorResponse)
                            }
                        }
                    }
                }
        }

    }

    private fun getTotalAmountWithServiceCharge(): Double {
        var totalAmountFields  = dynamicFieldsList?.single { it.field == "amount" }?.fieldValue?.toDouble() ?: 0.0
        var serviceFee:Double
        var hasLykaServiceFee : Boolean

        if (lykaFeeType != null && lykaFeeType.equals(LykaFeeType.PERCENTAGE.type, true)) {
            hasLykaServiceFee = percentageServiceFee == 0.0
            serviceFee = this.percentageServiceFee ?: 0.0
        } else {
            hasLykaServiceFee = billerData?.isFree?:true
            serviceFee = billerData?.fee?.toDouble() ?: 0.0

        }

        return if (!hasLykaServiceFee){
            totalAmountFields + serviceFee
        } else{
            totalAmountFields
        }
    }

    // Example: a field labelled "Account No." with value 123 fills the string resource with those
    // two values.
    private fun accountNumberDescription(): String {
        // The first field named accountNumber or account_number is used; with none, label and value are empty.
        val field = dynamicFieldsList?.firstOrNull { (it.field == ACCOUNT_NUMBER0) || (it.field == ACCOUNT_NUMBER1) }
        val fieldLabel = field?.label?: ""
        val fieldValue = field?.fieldValue ?: ""
        return getString(R.string.billspayment_account_number_x,
            fieldLabel,
            fieldValue)
    }

    // The bundle keys must match what DigitalGoodsConfirmationScreenFragment reads. A missing logo
    // or name is sent as "/", and the position falls back to -1 only when no arguments were given.
    private fun proceedToConfirmationScreen(billerData: BillsPaymentService, orderReferenceNumber: String, totalAmount: Double) {
        AppLogger.instance().d(TAG, "billerData:: $billerData")
        AppLogger.instance().d(TAG, "orderReferenceNumber:: $orderReferenceNumber")
        val bundle = Bundle().apply {
            putString("EXTRA_IMAGE", billerData.logo ?: "/")
            putString("EXTRA_NAME", billerData.name ?: "/")
            putString("EXTRA_CODE", billerData.name ?: "/")
            putString("EXTRA_DESC", accountNumberDescription())
            putDouble("EXTRA_TOTAL_GEM_AMOUNT", totalAmount)
            putInt("EXTRA_CURRENT_DIGITAL_POSITION", currentPosition ?: -1)
            putString("EXTRA_FIRST_MESSAGE", getString(R.string.lykamall_digital_goods_bill_first_message, billerData.name))
            putString("EXTRA_BILLS_PAYMENT_ITEM", orderReferenceNumber)
        }
        // Replaces this fragment in fragment_container without adding it to the back stack, so
        // back navigation does not return to this summary.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, DigitalGoodsConfirmationScreenFragment::class.java, bundle)
            .commit()

    }
}
