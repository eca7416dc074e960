/*
 * Shows the winner of a previous cycle of the most-ultra-ratings ranking, above a paged list of
 * ranked users. The cycle id comes from the arguments bundle and, with the user's country code and
 * a new repository, builds the view model. `onViewCreated` binds the views, sets the first
 * visibility, attaches the adapter, shows a loading message, wires the cycle selector and only
 * then starts observing. Four LiveData streams from the view model then drive the list, the
 * load-state containers, the winner card and the cycle label. Choosing a cycle in the dialog hands
 * its id to the view model's `setCycle`.
 */
package app

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingTopRatesUser
import com.belsarel.live.datamodel.LiveRankingsUser
import com.belsarel.live.datamodel.RankingCycle
import o.LiveStreamManager
import o.RankingType

/**
 * A simple [Fragment] subclass.
 * Use the [CycleWinnerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CycleWinnerFragment : Fragment(R.layout.live_fragment_most_ultra_rated_cycle_winner) {

    /**
     * Falls back to an empty string when there are no arguments or no such key; an empty id means
     * no winner section is shown. The key must match the one written in `newInstance`.
     */
    private val previousCycleId: String by lazy {
        arguments?.getString("EXTRA_PREVIOUS_CYCLE_ID") ?: ""
    }

    /**
     * The factory receives the cycle id and the user's country, so the view model is created with
     * them on first access, after arguments are set.
     */
    private val winnersViewModel: WinnerViewModel by viewModels {
        CycleWinnerViewModelFactory(
            WinnerRepository(),
            previousCycleId,
            LiveStreamManager.countryCode
        )
    }
    /**
     * Rows whose `user` is null are dropped before `onWinnerClicked`, so that method always gets a
     * non-null user.
     */
    private val rankingsAdapter by lazy {
        o.RankingUsersAdapter(isSelectable = true, onClickListener = { it.user?.let { user -> onWinnerClicked(user) } })
    }

    /**
     * Null until `onViewCreated` binds it, so every access uses a safe call and does nothing
     * before then.
     */
    private var views: CycleWinnerViews? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views = CycleWinnerViews.bind(view)
        views?.title?.bindText(
            getString(
                R.string.live_rankingsListHeader_top_1,
                RankingType.MOST_ULTRA_RATINGS.rankingTitle(requireContext())
            )
        )
        views?.avatar?.loadImage()
        // Sets the starting state before any load state arrives: with id "42", ratings are visible
        // and the empty state hidden; with no id, the reverse.
        views?.ratingsContainer?.visibility = if (previousCycleId.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        views?.emptyState?.container()?.visibility = if (previousCycleId.isNotEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // `setupList` and `showLoadingMessage` read `views`, so they must run after the bind
        // above; observing comes last, so the adapter is attached before any page is submitted.
        setupList()
        showLoadingMessage()
        bindSelector()
        observeViewModel()
    }

    private fun setupList() {
        // Leaves the list without an adapter if binding produced no views.
        val binding = views ?: return

        binding.list?.adapter = rankingsAdapter
    }

    private fun showLoadingMessage() {
        views?.header?.message?.text = getString(R.string.live_ranking_loading_winner)
    }

    private fun bindSelector() {
        views?.cycleLabel?.bindSelectorView {
            CycleSelectorDialog.show(
                childFragmentManager,
                RankingType.MOST_ULTRA_RATINGS,
                object : CycleSelectedCallback {
                    override fun onRankingSelected(rankingCycle: RankingCycle) {
                        // Cycles without an id are ignored and the current cycle stays selected.
                        val cycleId = rankingCycle.id ?: return
                        winnersViewModel.setCycle(cycleId)
                    }
                }
            )
        }
    }

    private fun observeViewModel() {
        // Tied to `viewLifecycleOwner`, so callbacks stop once the view is destroyed and never
        // touch stale views.
        winnersViewModel.pages.observe(viewLifecycleOwner, ::submitPages)
        winnersViewModel.workState.observe(viewLifecycleOwner, ::showLoadState)
        winnersViewModel.top1User.observe(viewLifecycleOwner, ::bindWinner)
        winnersViewModel.cycleTitle.observe(viewLifecycleOwner, ::bindSummary)
    }

    private fun submitPages(list: PagedList<LiveRankingTopRatesUser>?) {
        rankingsAdapter.submitList(list)
    }

    private fun showLoadState(state: WinnerLoadState?) {
        val header = views?.header?.loadingContainer()
        val ratings = views?.ratingsContainer
        val footer = views?.footer?.container()
        val empty = views?.emptyState?.container()
        // Depends only on the argument id, not on a cycle picked later in the selector.
        val showWinner = previousCycleId.isNotEmpty()

        // LOADING shows only the header; SUCCESS shows either ratings or the empty state, chosen
        // by `showWinner`; FAILED shows only the footer; null leaves every visibility as it was.
        when (state) {
            WinnerLoadState.LOADING -> {
                header?.visibility = View.VISIBLE
                ratings?.visibility = View.GONE
                footer?.visibility = View.GONE
                empty?.visibility = View.GONE
            }
            WinnerLoadState.SUCCESS -> {
                header?.visibility = View.GONE
                ratings?.visibility = if (showWinner) View.VISIBLE else View.GONE
                footer?.visibility = View.GONE
                empty?.visibility = if (showWinner) View.GONE else View.VISIBLE
            }
            WinnerLoadState.FAILED -> {
                header?.visibility = View.GONE
                ratings?.visibility = View.GONE
                footer?.visibility = View.VISIBLE
                empty?.visibility = View.GONE
            }
            else -> {
                // no-op
            }
        }
    }

    private fun bindWinner(user: LiveRankingTopRatesUser?) {
        // A null user passes null to every binder below.
        views?.winnerAvatar?.loadAvatar(user?.user?.profilePictureUrl)
        views?.winnerName?.text = user?.user?.username
        views?.ratingAmount?.text = user?.ratingAmount?.formatNumber()
        views?.gemReward?.bindText(user?.gemReward?.formatNumber())
        views?.winnerName?.bindUser(user?.user)
    }

    private fun bindSummary(summary: String?) {
        views?.cycleLabel?.bindText(summary)
    }

    // Opens the profile of a ranked user; users without a real id are ignored.
    fun onWinnerClicked(user: LiveRankingsUser) {
        val userId = user.id
        if (userId.isNullOrEmpty() || userId == "0") return

        // Nothing opens when the navigator is null; the cast throws if the host activity is not an
        // `AppCompatActivity`.
        LiveStreamManager.profileNavigator()?.openProfile(
            requireActivity() as AppCompatActivity,
            user
        )
    }

    companion object {

        /**
         * Use this to pass the cycle id; it survives recreation through the arguments bundle.
         */
        fun newInstance(cycleId: String): CycleWinnerFragment {
            val fragment = CycleWinnerFragment()
            val args = Bundle()
            // Same key that `previousCycleId` reads back.
            args.putString("EXTRA_PREVIOUS_CYCLE_ID", cycleId)
            fragment.arguments = args
            return fragment
        }
    }
}
