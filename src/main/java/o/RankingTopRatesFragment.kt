package o

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import app.BaseRankingsFragment
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingTopRatesUser

class RankingTopRatesFragment : BaseRankingsFragment<LiveRankingTopRatesUser, TopRatesRankingViewModel>() {

    /**
     * The view model is created on first access and scoped to this fragment's own store, built by
     * a factory that supplies a new repository.
     */
    private val viewModelLazy = createViewModelLazy(
        TopRatesRankingViewModel::class, ViewModelStoreProvider(FragmentProvider(this)), ViewModelFactoryProvider
    )

    // Opens the ranked user when a row has one attached
    private val topRatesAdapter = TopRatesRankingAdapter { rankingUser: LiveRankingTopRatesUser ->
        rankingUser.user?.let { openUserProfile(it) }
    }

    /**
     * The base class drives the list through these hooks, so it only ever sees the top-rates
     * adapter and view model.
     */
    override fun rankingsAdapter() = adapter()

    override val viewModel: TopRatesRankingViewModel get() = viewModel()

    protected fun viewModel(): TopRatesRankingViewModel = viewModelLazy.value

    protected fun adapter(): TopRatesRankingAdapter = topRatesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topRewardTextView.text = getString(R.string.live_rankings_topRatesReward)
        binding.bannerImageView.setImageResource(R.drawable.live_ic_ratings_banner_most_rates)

        // Shows the reward of the most-ultra-ratings ranking, or a dash when there is none
        viewModel().rewards().observe(viewLifecycleOwner, Observer {
            val reward = it.firstOrNull { it.rankTypeEnum == RankType.MOST_ULTRA_RATINGS }
            binding.topRewardValueTextView.setTextOrHide(
                reward?.topGemRewardDisplay() ?: "-"
            )
        })
    }

    override fun titleRes(): Int = R.string.liveRankings_topRates_title

    /**
     * An unset previous cycle is sent as an empty string instead of null.
     */
    override fun onHistoryClicked() {
        CycleWinnerActivity.start(
            requireContext(),
            RankType.MOST_ULTRA_RATINGS,
            viewModel().previousCycleId.value ?: ""
        )
    }

    /**
     * An unset cycle title or id is passed as an empty string; this fragment is handed over as the
     * dialog's listener.
     */
    override fun onRefreshRequested() {
        FinalizingWinnerDialog.showWinner(
            childFragmentManager,
            RankType.MOST_ULTRA_RATINGS,
            viewModel().cycleTitle.value ?: "",
            viewModel().cycleId.value ?: "",
            this
        )
    }
}
