package common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belsarel.live.R

class TopViewsFragment : RankingBaseFragment() {

    private val viewModel: TopViewsRankingRepository by viewModels {
        RankingViewModelFactory(RankingDataSource())
    }

    /**
     * Only updates whose user is present reach bindUser; others are ignored.
     */
    private val userObserver = UserObserver { user ->
        user.user?.let {
            bindUser(it)
        }
    }

    override fun getListener(): RankingListener {
        return userObserver
    }

    override fun getSource(): RankingSource {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rewardTitleTextView.text = getString(R.string.live_rankings_topViewsReward)
        binding.rewardImageView.setImageResource(R.drawable.live_ic_ratings_banner_most_views)

        viewModel.rewards().observe(viewLifecycleOwner) {
            // Several reward entries can arrive in the list; only the first one tagged MOST_VIEWS
            // is shown here.
            val reward = it.firstOrNull { item -> item.rankTypeEnum == RankType.MOST_VIEWS }
            // With no matching reward, or none at all, the value falls back to "-" instead of
            // staying blank.
            binding.topRewardValueTextView.setDisplayText(reward?.topGemRewardDisplay() ?: "-")
        }
    }

    override fun titleRes() =
        R.string.liveRankings_topViews_title

    override fun openCycleWinners() {
        CycleWinnerActivity.start(
            requireContext(),
            RankType.MOST_VIEWS,
            viewModel.title.value ?: ""
        )
    }

    override fun onShowWinners() {
        WinnersDialog.show(
            childFragmentManager,
            RankType.MOST_VIEWS,
            viewModel.dateStart.value ?: "",
            viewModel.dateEnd.value ?: "",
            this
        )
    }
}
