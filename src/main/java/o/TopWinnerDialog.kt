/*
 * Shows a non-cancelable dialog that lists a contest's top users with one number each, plus a
 * count of further winners. The companion's show() splits the user/value pairs into two parallel
 * arrays in the arguments Bundle. The lazy properties rebuild the pairs and settings from those
 * arguments. onCreateDialog inflates the binding, then wires clicks, the list and the texts. The
 * dismiss callback is kept only in a field, not in the arguments.
 */
package o

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.onClick
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingsUser

class TopWinnerDialog : DialogFragment() {

    private var binding: TopWinnerDialogBinding? = null
    private var callback: WinnerCallback? = null

    /**
     * Pairs are rebuilt by index, so users [a, b] with values [5, 9] give [(a, 5), (b, 9)]. A
     * missing values array gives 0 for every user, and a missing users array gives null.
     */
    private val topUsers by lazy {
        val users = arguments?.getParcelableArray(EXTRA_USERS)
        val values = arguments?.getLongArray(EXTRA_VALUES)
        users?.mapIndexed { index, parcelable ->
            ValuePair(
                parcelable as LiveRankingsUser,
                values?.get(index) ?: 0L
            )
        }
    }

    /**
     * Falls back to 0 without arguments, which hides moreTextView.
     */
    private val remainingWinners by lazy { arguments?.getInt(EXTRA_REMAINING_WINNERS) ?: 0 }

    /**
     * Null when no type was passed; an unknown name makes valueOf throw IllegalArgumentException.
     */
    private val contestType by lazy { arguments?.getString(EXTRA_CONTEST_TYPE)?.run { ContestType.valueOf(this) } }

    private val cycleId by lazy { arguments?.getString(EXTRA_CYCLE_ID) ?: "" }

    /**
     * The item click handler is empty, and the list is submitted once, on first access.
     */
    private val adapter by lazy {
        TopWinnerAdapter(contestType) { }.apply { submitList(topUsers) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = TopWinnerDialogBinding.inflate(LayoutInflater.from(context))
        binding?.closeTextView?.run { applyTextStyle() }

        setupClicks()
        setupList()
        setupTexts()

        // Because the dialog is not cancelable, only the two click handlers close it.
        return AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.LiveRankingWideDialog), R.style.LiveRankingWideDialog)
                .setView(binding?.root)
                .setCancelable(false)
                .create()
    }

    private fun setupList() {
        binding?.topUserRecyclerView?.adapter = adapter
    }

    private fun setupTexts() {
        // Any contest type other than these two leaves the label empty.
        binding?.typeTextView?.let {
            it.text = when (contestType) {
                ContestType.MOST_VIEWS -> getString(R.string.live_top_winner_views)
                ContestType.MOST_ULTRA_RATINGS -> getString(R.string.live_top_winner_rates)
                else -> ""
            }
        }
        binding?.moreTextView?.text = getString(R.string.live_top_winner_more, remainingWinners)
        // For example, 3 remaining winners shows the line, while 0 or a negative count hides it.
        binding?.moreTextView?.visibility = if (remainingWinners <= 0) View.GONE else View.VISIBLE
    }

    private fun setupClicks() {
        binding?.viewMoreTextView?.onClick {
            // With a null contest type, the button neither opens the activity nor dismisses.
            contestType?.let { type ->

                CycleWinnerActivity.start(requireContext(), type, cycleId)

                dismiss()
            }
        }

        binding?.closeTextView?.onClick {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not hold views after they are destroyed.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including both click paths.
        callback?.onDismissed()
    }

    companion object {
        val TAG = TopWinnerDialog::class.java.simpleName
        private const val EXTRA_USERS = "EXTRA_USERS"
        private const val EXTRA_VALUES = "EXTRA_VALUES"
        private const val EXTRA_REMAINING_WINNERS = "EXTRA_REMAINING_WINNERS"
        private const val EXTRA_CONTEST_TYPE = "EXTRA_CONTEST_TYPE"
        private const val EXTRA_CYCLE_ID = "EXTRA_CYCLE_ID"

        fun show(fragmentManager: FragmentManager, contestType: ContestType?, cycleId: String, topUsers: List<ValuePair<LiveRankingsUser, Long>>, remainingWinners: Int, callback: WinnerCallback?) {
            // Both lists keep topUsers order, so index i in each array refers to the same user.
            val users = topUsers.map { it.first }

            val values = topUsers.map { it.second }

            TopWinnerDialog()
                    .apply {
                        this.callback = callback
                        arguments = Bundle().apply {
                            putString(EXTRA_CONTEST_TYPE, contestType?.name)
                            putString(EXTRA_CYCLE_ID, cycleId)
                            putParcelableArray(EXTRA_USERS, users.toTypedArray())
                            putLongArray(EXTRA_VALUES, values.toLongArray())
                            putInt(EXTRA_REMAINING_WINNERS, remainingWinners)
                        }
                    }.show(fragmentManager, TAG)
        }
    }
}
