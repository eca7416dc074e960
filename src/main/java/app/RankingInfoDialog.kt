package app

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.belsarel.R

/** How the rankings are counted, from the rankings screens' info button. */
class RankingInfoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.ranking_info_title)
            .setMessage(R.string.ranking_info_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun tag(): String = RankingInfoDialog::class.java.simpleName

        val TAG: String get() = tag()
    }
}
