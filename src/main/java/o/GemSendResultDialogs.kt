package o

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.belsarel.R
import com.belsarel.core_lib.model.User

/** Tells the sender the gems went through: the amount, the recipient and the transfer's reference. */
class GemSentDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val user = args.getParcelable<User>(EXTRA_USER)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_gems_sent_title)
            .setMessage(getString(R.string.profile_gems_sent_message, args.getDouble(EXTRA_AMOUNT), user?.username, args.getString(EXTRA_REFERENCE)))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        const val TAG = "GemSentDialog"
        private const val EXTRA_USER = "user"
        private const val EXTRA_AMOUNT = "amount"
        private const val EXTRA_REFERENCE = "referenceId"

        fun newInstance(user: User, amount: Double, referenceId: String) = GemSentDialog().apply {
            arguments = bundleOf(EXTRA_USER to user, EXTRA_AMOUNT to amount, EXTRA_REFERENCE to referenceId)
        }
    }
}

/** Tells the sender the gems could not be sent to the user. */
class GemErrorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_gems_send_failed_title)
            .setMessage(getString(R.string.profile_gems_send_failed_message, requireArguments().getParcelable<User>(EXTRA_USER)?.username))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        const val TAG = "GemErrorDialog"
        private const val EXTRA_USER = "user"

        fun newInstance(user: User) = GemErrorDialog().apply { arguments = bundleOf(EXTRA_USER to user) }
    }
}
