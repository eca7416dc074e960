/*
 * Shows the most-views ranking on top of BaseRankingsFragment, which supplies the shared binding
 * and list screen. This fragment provides the view model, the adapter, the title, the banner and
 * the reward text. Reward data is read from the view model's LiveData, and both the history action
 * and the refresh action pass RankType.MOST_VIEWS together with cycle values from the view model.
 * A missing cycle value becomes an empty string.
 */
package common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.BaseRankingsFragment
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingTopViewsUser
import o.CycleWinnerActivity
import o.FinalizingWinnerDialog
import o.RankingTopViewsAdapter
import o.RankingViewModelFactory
import o.TopViewsRankingRepository
import o.setTextOrHide

class TopViewsFragment : BaseRankingsFragment<LiveRankingTopViewsUser, TopViewsRankingRepository>() {

    /**
     * Creates the view model lazily through a factory wrapping a new RankingDataSource, scoped to
     * this fragment.
     */
    override val viewModel: TopViewsRankingRepository by viewModels {
        RankingViewModelFactory(RankingDataSource())
    }

    /**
     * A tapped row opens a profile only when its user field is non-null, and otherwise the tap
     * does nothing.
     */
    private val userObserver = RankingTopViewsAdapter { user ->
        user.user?.let {
            openUserProfile(it)
        }
    }

    override fun rankingsAdapter() = userObserver

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.topRewardTextView.text = getString(R.string.live_rankings_topViewsReward)
        binding.bannerImageView.setImageResource(R.drawable.live_ic_ratings_banner_most_views)

        viewModel.rewards().observe(viewLifecycleOwner) {
            // Takes the first reward of type MOST_VIEWS; if the list is empty or has none of that
            // type, "-" is shown.
            val reward = it.firstOrNull { item -> item.rankTypeEnum == RankType.MOST_VIEWS }
            binding.topRewardValueTextView.setTextOrHide(reward?.topGemRewardDisplay() ?: "-")
        }
    }

    override fun titleRes() =
        R.string.liveRankings_topViews_title

    override fun onHistoryClicked() {
        CycleWinnerActivity.start(
            requireContext(),
            RankType.MOST_VIEWS,
            viewModel.previousCycleId.value ?: ""
        )
    }

    override fun onRefreshRequested() {
        // Passes the current cycle title and id, each an empty string if not yet loaded, along
        // with this fragment.
        FinalizingWinnerDialog.showWinner(
            childFragmentManager,
            RankType.MOST_VIEWS,
            viewModel.cycleTitle.value ?: "",
            viewModel.cycleId.value ?: "",
            this
        )
    }
}
