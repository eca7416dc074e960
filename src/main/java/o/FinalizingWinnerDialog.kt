/*
 * Shows a dialog that cannot be cancelled while a ranking cycle's result loads, then hands off to
 * another dialog and dismisses itself. The rank type and cycle id come from the fragment arguments
 * and feed the view model factory. Observers of four LiveData streams start in onCreateView. Top
 * rankings lead to TopUsersDialog, the current user's ranking leads to CongratulationDialog, and a
 * not-ended flag or an error leads to LiveErrorDialog. The caller's WinnerCallback is passed on to
 * whichever dialog follows.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingTopRatesUser
import com.belsarel.live.datamodel.LiveRankingTopViewsUser
import com.belsarel.live.datamodel.LiveRankingUserData

class FinalizingWinnerDialog : DialogFragment() {

    companion object {
        val TAG: String = FinalizingWinnerDialog::class.java.simpleName

        /**
         * The rank type is stored by enum name and read back with valueOf. The callback is set on
         * the instance directly rather than put in the arguments bundle.
         */
        fun showWinner(
            fragmentManager: FragmentManager,
            rankType: RankType,
            cycleTitle: String,
            cycleId: String,
            callback: WinnerCallback?,
        ) {
            val dialog = FinalizingWinnerDialog()
            dialog.callback = callback
            val bundle = Bundle()
            bundle.putString(EXTRA_RANK_TYPE, rankType.name)
            bundle.putString(EXTRA_CYCLE_TITLE, cycleTitle)
            bundle.putString(EXTRA_CYCLE_ID, cycleId)
            dialog.arguments = bundle
            dialog.show(fragmentManager, TAG)
        }

        private const val EXTRA_RANK_TYPE = "EXTRA_RANK_TYPE"
        private const val EXTRA_CYCLE_TITLE = "EXTRA_CYCLE_TITLE"
        private const val EXTRA_CYCLE_ID = "EXTRA_CYCLE_ID"
    }

    /**
     * This is null when the argument is absent; a name that matches no RankType entry makes
     * valueOf throw.
     */
    private val rankType: RankType? by lazy {
        arguments?.getString(EXTRA_RANK_TYPE)?.let { RankType.valueOf(it) }
    }

    private val cycleId: String by lazy {
        arguments?.getString(EXTRA_CYCLE_ID) ?: ""
    }

    /**
     * The factory reads the lazy rankType and cycleId when the view model is first used. That
     * first use happens in observeViewModel during onCreateView, after showWinner has set the
     * arguments.
     */
    private val viewModel: FinalizingWinnerViewModel by viewModels {
        LiveRankingViewModelFactory(
            LiveRankingRepository(),
            cycleId,
            rankType,
            LiveStreamManager.countryCode,
        )
    }

    private var dialogView: DialogFinalizingWinnerBinding? = null
    private var callback: WinnerCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialogView = DialogFinalizingWinnerBinding.inflate(LayoutInflater.from(context))
        dialogView?.finalizingTextView?.run {
            applyTextStyle()
        }
        // Without the option to cancel, the dialog closes only through one of the handoffs below,
        // each of which calls dismiss.
        isCancelable = false
        observeViewModel()
        return dialogView?.root
    }

    override fun getTheme(): Int {
        return R.style.LiveRankingWideDialog
    }

    private fun observeViewModel() {
        // Loading starts on every view creation, before the observers attach.
        viewModel.load()
        viewModel.rankings.observe(viewLifecycleOwner) {
            showTopUsers(it)
        }
        viewModel.currentUserRanking.observe(viewLifecycleOwner) {
            showCurrentUser(it)
        }
        // A false value is ignored; only true shows the error dialog with the cycle-not-ended
        // texts.
        viewModel.notEnded.observe(viewLifecycleOwner) {
            if (it) {
                showErrorDialog(
                    title = getString(R.string.live_time_error_title),
                    description = getString(R.string.live_time_error_description),
                    button = getString(R.string.live_time_error_button),
                )
            }
        }
        viewModel.error.observe(viewLifecycleOwner) {
            if (it) {
                showErrorDialog()
            }
        }
    }

    private fun showCurrentUser(data: LiveRankingUserData) {
        // Rank and reward are read only from the two known subclasses; any other data type leaves
        // both null.
        val rank = if (data is LiveRankingTopRatesUser) {
            data.currentRank
        } else if (data is LiveRankingTopViewsUser) {
            data.currentRank
        } else {
            null
        }

        val gemReward = if (data is LiveRankingTopRatesUser) {
            data.gemReward
        } else if (data is LiveRankingTopViewsUser) {
            data.gemReward
        } else {
            null
        }

        val user = data.user
        // Without a user there is no one to congratulate, so the method logs it, shows the generic
        // error, and returns early.
        if (user == null) {
            LiveLogger.log(
                TAG,
                "no user info found"
            )
            showErrorDialog()
            return
        }

        CongratulationDialog.show(
            requireActivity().supportFragmentManager,
            user,
            rank,
            getString(R.string.live_congratulation_award_name, rankType?.displayName(
                requireContext()) ?: ""),
            gemReward, listener = callback)
        dismiss()
    }

    private fun showTopUsers(data: List<LiveRankingUserData>) {
        // Only the first five entries are used, and entries without a user are dropped, so fewer
        // than five pairs can result. A score is the views count or the rating amount, and falls
        // back to 0 when neither applies.
        val topUsers = data.take(5).mapNotNull {
            it.user?.let { user ->
                Pair(
                    user,
                    when (it) {
                        is LiveRankingTopViewsUser -> it.viewsCount
                        is LiveRankingTopRatesUser -> it.ratingAmount
                        else -> null
                    }?.toLong() ?: 0L,
                )
            }
        }
        // This counts the entries beyond the first five by list size: 8 entries give 3 and 3
        // entries give 0, even if some of the entries lack a user.
        val restUserCount = if (data.size < 5) 0 else data.size - 5
        LiveLogger.log(
            TAG,
            "showTopUser"
        )
        TopUsersDialog.show(
            requireActivity().supportFragmentManager,
            rankType,
            cycleId,
            topUsers,
            restUserCount,
            callback = callback
        )
        dismiss()
    }

    /**
     * A call with no arguments passes a null title, description and button on to LiveErrorDialog.
     */
    private fun showErrorDialog(
        title: String? = null,
        description: String? = null,
        button: String? = null,
    ) {
        LiveErrorDialog.show(
            requireActivity().supportFragmentManager,
            title, description, button, callback
        )
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released once the view is gone, matching its creation in onCreateView.
        dialogView = null
    }
}
