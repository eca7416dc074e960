package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.belsarel.ultrarate.R
import java.util.Locale

/**
 * Asks for a gem amount of one's own when adding gems for an ultra rate. As with the offered amounts (100 gems give 5
 * bonus gems for ₱100.00), the bonus is one gem in twenty and each gem costs ₱1.
 */
class CustomAmountDialogFragment : DialogFragment() {

    interface Listener {
        fun onAmountSelected(gemAmount: String, bonusGem: String, totalAmount: String)
    }

    private var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.ultrarate_dialog_custom_amount, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val amountEditText = view.findViewById<EditText>(R.id.et_gem_amount)
        view.findViewById<Button>(R.id.btn_confirm_amount).setOnClickListener {
            val amount = amountEditText.text.toString().trim().toLongOrNull()
            if (amount == null || amount <= 0L) {
                amountEditText.error = getString(R.string.ultrarate_custom_amount_error)
            } else {
                listener?.onAmountSelected(amount.toString(), (amount / 20).toString(), String.format(Locale.US, "₱%.2f", amount.toDouble()))
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance(listener: Listener): CustomAmountDialogFragment =
            CustomAmountDialogFragment().apply { this.listener = listener }
    }
}
