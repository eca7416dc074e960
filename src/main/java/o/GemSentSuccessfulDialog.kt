package o

import android.os.Bundle
import android.view.Gravity
import app.ClipboardHelper
import com.belsarel.R
import com.belsarel.core_lib.model.User
import kotlinx.android.synthetic.main.dialog_gem_successfully_dialog.*

class GemSentSuccessfulDialog : BaseDialog() {


    var user: User? = null
    var amount: Double = 0.0
    var refId: String? = null
    var callback: (() -> Unit)? = null


    override fun onViewReady(savedInstanceState: Bundle?) {
        // Back press and outside taps cannot close the dialog, so the done button is the only way
        // out.
        this.isCancelable = false

        CountryImageLoader.load(countryImageView)

        receivedCountTXT.text = NumberFormatter.format(amount)

        nameTXT.text = user?.fullName ?: ""

        AvatarLoader.load(avatarCIV, user)

        // With no refId the label keeps its layout text, and tapping it copies nothing.
        refId?.let {
            refIDTXT.text = "REF ID: ${it.formatPairName()}"
        }

        bindButtons()
    }



    private fun bindButtons() {


        ClickHelper.setOnClick(doneBTN) {
            // Dismisses before the callback runs, so the callback acts after this dialog is on its
            // way out.
            dismiss()
            callback?.invoke()
        }


        ClickHelper.setOnClick(refIDTXT) {
            refId?.let {
                ClipboardHelper.copy(requireContext(), "REF ID:", it.formatPairName(), "Ref ID copied to clipboard")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Window sizing runs in onStart, where the dialog window exists.
        adjustWindow()
    }

    override fun getLayoutResId() = R.layout.dialog_gem_successfully_dialog

    override fun getDialogStyle() = R.style.NoDialogAnimation

    override fun getGravity() = Gravity.CENTER


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val TAG: String = GemSentSuccessfulDialog::class.java.name

        fun getTag() = TAG


        /**
         * Call to get a new instance of [GemSentSuccessfulDialog].
         * Pass the user the gems were sent to, the [amount] that was sent and
         * [refId], the reference id which identifies the transfer, plus a callback
         * which is called when the done button closes the dialog.
         */
        fun newInstance(
            user: User, amount: Double, refId: String, callback: (() -> Unit)? = null
        ) = GemSentSuccessfulDialog().apply {
            // These fields are set on the instance directly rather than passed in an arguments
            // bundle.
            this.user = user
            this.amount = amount
            this.refId = refId
            this.callback = callback
        }
    }
}
