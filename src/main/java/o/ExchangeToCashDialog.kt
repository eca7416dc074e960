/*
 * Confirms turning a gem count into cash paid to a bank account. newInstance puts the bank,
 * amounts and callback on a fresh dialog. onViewReady shows them and wires the buttons. Continue
 * sends an EncashmentData to EncashmentViewModel. The view model's state LiveData then drives
 * handleApi, which closes the loading overlay and, on success, closes the dialog, runs the
 * callback and shows the server message. The fields must come from newInstance before the view is
 * created, because bindDetails reads them and handleApi calls callBack.
 */
package o

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.belsarel.R
import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel
import com.belsarel.service.repository.bank.EncashmentData
import com.belsarel.service.storage.model.BankDataModel

import kotlinx.android.synthetic.main.dialog_exchange_cash.*

import java.text.DecimalFormat

class ExchangeToCashDialog : BaseDialog() {


    private var bank: BankDataModel? = null
    private var gemCount: String = ""
    private var currency: String = ""
    private var rate: Double = 0.0
    private var serviceFee: Double = 0.0
    private var receivingAmount: Double = 0.0
    /**
     * Set only in newInstance; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var callBack:  () -> Unit

    /**
     * Scoped to this dialog, so each new dialog gets its own view model and state.
     */
    private val viewModel: EncashmentViewModel by lazy {
        ViewModelProvider(this).get(EncashmentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates from saved state has lost its bank, amounts and callBack, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        bindDetails()
        bindButtons()
        observeState()
    }

    private fun bindDetails() {
        val formatter = DecimalFormat("0.00")
        titleTXT.text = bank?.bankName ?: ""
        refTXT.text = bank?.accountNumber
        nameTXT.text = bank?.accountName
        gemTXT.text = gemCount
        // The rate is shown times ten with two decimals, so a rate of 0.125 in currency "X" reads
        // "X 1.25".
        rateTXT.text = "$currency ${formatter.format(rate *10)}"
        conversionTXT.text = "$currency ${formatter.format(gemCount.toDouble())}"
        serviceFeeTXT.text = "$currency ${formatter.format(serviceFee)}"
        receivingAmountTXT.text = "$currency ${formatter.format(receivingAmount)}"

        val clickableText = getString(R.string.wallet_sell_gem_description)
        val spannableString = SpannableString(clickableText)
        // The highlighted range runs from "Blue" up to, but not including, the next "to". The
        // localized string must contain both words, or indexOf returns -1 and setSpan throws on
        // the negative index.
        val start = clickableText.indexOf("Blue")
        val end = clickableText.indexOf("to", start)
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(), R.color.colorPrimary)
            ),
            start,
            end,
            Typeface.NORMAL
        )
        val clickableSpan = createClickSpan()

        // The same range gets a clickable span, which paints the text through updateDrawState.
        spannableString.setSpan(
            clickableSpan,
            start,
            end,
            Typeface.NORMAL
        )
        tv_selling_description.text = spannableString
        // LinkMovementMethod lets the TextView pass touches on to the clickable span.
        tv_selling_description.movementMethod = LinkMovementMethod.getInstance()

        sellingCountryImageView.loadImage()
        rateCountryImageView.loadImage()
    }

    /**
     * Builds a span whose click does nothing; it only repaints its range in the primary color and
     * drops the usual link underline.
     */
    private fun createClickSpan() =
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Nothing to do on click
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }

    private fun bindButtons() {
        exitBTN.setOnClick {

            dismiss()
        }
        continueBTN.setOnClick {
            val encashmentData = EncashmentData()
            encashmentData.device = DeviceInfo.getDevice()
            encashmentData.currency = currency
            encashmentData.gemCount = gemCount
            encashmentData.settlementId = bank?.id
            // A missing or non-positive bank id stops here with a failure toast, before any
            // loading overlay or request.
            if (encashmentData.settlementId == null || encashmentData.settlementId!! < 1 ){
                ToastMessage.show(requireContext(),

                    getString(R.string.wallet_Settlement_bank_id_error), ToastMessage.Status.FAILED)
                return@setOnClick
            }
            // The blocking overlay stays up until handleApi closes it when the view model posts a
            // state.
            LoadingDialog.show(requireContext(), getString(R.string.loading_verifying_label),false)
            LoadingDialog.setBlocking(true)
            viewModel.encashGem(encashmentData)
        }
    }

    private fun observeState(){
        // Bound to the view lifecycle, so states posted after the view is destroyed are not
        // delivered here.
        viewModel.stateLiveData.observe(viewLifecycleOwner){
            handleApi(it)
        }
    }

    private fun handleApi(state: EncashmentViewModel.State) {
        // The overlay is closed first for every state, including the ones the when ignores.
        LoadingDialog.dismiss()
        when (state) {
            is EncashmentViewModel.State.EncashGemState -> {

                // Only a status of true counts as success; false or null shows the generic error.
                if (state.response.status == true) {

                    // The dialog closes before the callback runs.
                    dismiss()
                    callBack()
                    ToastMessage.show(requireContext(),
                        state.response.message, ToastMessage.Status.SUCCESS )
                } else {
                    ToastMessage.show(requireContext(),
                        getString(R.string.error_something_went_wrong), ToastMessage.Status.FAILED)

                }
            }

            is EncashmentViewModel.State.NetworkErrorState -> {
                AppLogger.log("general",
                    "error ${state.message}")
                ToastMessage.show(requireContext(),
                    getString(R.string.error_something_went_wrong_try_again),
                    ToastMessage.Status.FAILED
                )
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // Window setup runs again on every start of the dialog.
        setupWindow()
    }

    override fun getDialogTheme(): Int {
        return R.style.NoDialogAnimation
    }

    override fun getGravity() = Gravity.CENTER

    override fun getLayoutResId() = R.layout.dialog_exchange_cash

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        private val TAG = "ExchangeToCashDialog"
        fun tag() = TAG
        fun newInstance(
            bank: BankDataModel,
            amountToConvert: String,
            currency: String,
            rate: Double,
            serviceFee: Double,
            receivingAmount: Double,
            callBack: () -> Unit
        ): ExchangeToCashDialog {
            // All fields are set directly on the instance rather than through arguments, so they
            // are lost if the system recreates the fragment, which then closes.
            val dialog = ExchangeToCashDialog()
            dialog.bank = bank
            dialog.gemCount = amountToConvert
            dialog.currency = currency
            dialog.rate = rate
            dialog.serviceFee = serviceFee
            dialog.receivingAmount = receivingAmount
            dialog.callBack = callBack
            return dialog
        }
    }
}
