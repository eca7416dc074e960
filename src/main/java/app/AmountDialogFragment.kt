package app

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.Locale

/** Shows a campaign amount and hands the confirmation on. */
class AmountDialogFragment : DialogFragment() {
    private var onConfirm: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(String.format(Locale.US, "%,.2f", requireArguments().getDouble(AMOUNT)))
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    companion object {
        private const val AMOUNT = "amount"

        fun show(fragmentManager: FragmentManager, amount: Double, onConfirm: () -> Unit) {
            AmountDialogFragment().apply {
                arguments = Bundle().apply { putDouble(AMOUNT, amount) }
                this.onConfirm = onConfirm
            }.show(fragmentManager, AmountDialogFragment::class.java.simpleName)
        }
    }
}
