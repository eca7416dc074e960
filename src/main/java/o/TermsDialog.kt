package o

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.campaigns.R

/** The campaigns' terms and conditions, opened from the terms link of the follow-reward pop-up. */
class TermsDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), R.style.CampaignDialogTheme)
            .setMessage(R.string.campaign_terms_and_condition_message)
            .setPositiveButton(R.string.campaign_ok, null)
            .create()

    companion object {
        private const val TAG = "TermsDialog"

        fun show(manager: FragmentManager) = TermsDialog().show(manager, TAG)
    }
}
