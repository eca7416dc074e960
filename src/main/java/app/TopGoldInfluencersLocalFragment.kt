/*
 * Shows a ranked list of gold influencers for a date range, lets the current user hide or show
 * themselves in it, and passes the user's own row to the host activity. When the view is created,
 * the fragment wires swipe-to-refresh and the list, subscribes to ranking results, requests daily
 * rankings, then requests and observes the visibility setting. Ranking results flow from the view
 * model's topGold LiveData into onRankingsResult. That method drives the refresh spinner, fills
 * the adapter or shows an empty, offline or error panel, and hands the user's own row to the host.
 * The visibility flag is shared with the rest of the screen through the host class's static
 * enabled field, and every branch here reads or writes it.
 */
package app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingResponse
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingVisibilityResponse
import com.belsarel.android.ranking.ui.ranking.model.DateRange
import com.belsarel.android.ranking.ui.ranking.model.GoldenGemRanking
import com.belsarel.core_lib.model.Result
import com.belsarel.core_lib.model.User
import o.ProfileNavigator
import o.TopGoldInfluencersActivity as RankingHost

/**
 * Registers itself with the adapter as its VisibilityListener, so the adapter's visibility switch
 * and row taps call back into this fragment.
 */
class TopGoldInfluencersLocalFragment : Fragment(), TopGoldGiversAdapter.VisibilityListener {
    /**
     * Created in setupRecyclerView and null until then; every use goes through ?. for that reason.
     */
    private var adapter: TopGoldGiversAdapter? = null
    /**
     * True only when the last successful ranking response included the user's own row;
     * onVisibilityLoaded reads it to decide whether the user must be removed from the list.
     */
    private var hasUser = false
    /**
     * Scoped to this fragment, so the fetches and their LiveData results belong to this fragment
     * instance.
     */
    private val viewModel by viewModels<o.TopGoldInfluencersViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when there is no container, in which case the fragment has no view.
        return container?.inflate(R.layout.ranking_fragment_top_ultra_rater_local)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSwipeRefresh()
        // Must run before the observers are registered, because LiveData can deliver a stored
        // result as soon as it is observed, and that result is written into the adapter.
        setupRecyclerView()
        observeRankings()
        // The first load always uses the default DAILY range, not the range held by the host.
        setDateRange()
        viewModel.fetchGoldInfluencerVisibility()
        // The fetch starts before the observer is attached; LiveData replays its latest value on
        // observe, so an early result is still delivered.
        observeVisibility()
        Logger.d(TAG, "isRankVisible:: ${RankingHost.enabled}")
    }

    private fun setupSwipeRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_topUltraRaters)
            .setOnRefreshListener { refreshRankings() }
    }

    /**
     * Reloads with whatever date range the host activity currently holds, and does nothing while
     * the activity is finishing.
     */
    private fun refreshRankings() {
        if (!requireActivity().isFinishing) {
            val dateRange = (requireActivity() as RankingHost).dateRange
            Logger.d(TAG, "DateRange:: $dateRange")
            setDateRange(dateRange)
        }
    }

    private fun setupRecyclerView() {
        adapter = TopGoldGiversAdapter(this, GoldenGemRanking.RankingType.GOLD_INFLUENCER)
        requireView().findViewById<RecyclerView>(R.id.rv_topUltraRaters)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TopGoldInfluencersLocalFragment.adapter
        }
    }

    /**
     * Results arrive asynchronously through topGold, not through this call's return value.
     */
    fun setDateRange(dateRange: DateRange = DateRange.DAILY) =
        viewModel.fetchTopGoldInfluencers(dateRange)

    private fun observeRankings() {
        viewModel.topGold.observe(viewLifecycleOwner) { onRankingsResult(it) }
    }

    private fun onRankingsResult(result: Result<*>) {
        when (result.status) {
            Result.Status.SUCCESS -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_topUltraRaters)
                    .isRefreshing = false
                (result.data as GoldenGemRankingResponse?)?.also {
                    // An empty leaders list shows the list; a null or empty one falls to the empty
                    // or offline panel below.
                    it.data?.also {
                        if (!it.leaders.isNullOrEmpty()) {
                            with(requireView().findViewById<RecyclerView>(R.id.rv_topUltraRaters)) { show() }
                            with(requireView().findViewById<LinearLayout>(R.id.ll_empty_state)) { hide() }
                            // Copies the leaders, and while the user is hidden removes any entry
                            // whose topUserId equals the current user's id as a string, for
                            // example id 42 removes the entry with topUserId "42".
                            val ranks = mutableListOf<GoldenGemRanking>().apply {
                                // clear and add the ranking data
                                clear()
                                addAll(it.leaders ?: emptyList())
                                if (!RankingHost.enabled)
                                    removeAll { it.topUserId == CurrentUser.id.toString() }
                            }
                            // Drops entries whose id is null, empty or "0", then sorts ascending
                            // by currentRank, so ranks 3, 1, 2 display as 1, 2, 3.
                            adapter?.setRankings(
                                ranks.filter { rank -> !rank.topUserId.isNullOrEmpty() && rank.topUserId != "0" }
                                    .sortedWith(compareBy { rank -> rank.currentRank }))
                        } else {
                            // With no leaders, the offline panel is chosen when there is no
                            // network and the "no rankings yet" panel otherwise.
                            if (it.leaders.isNullOrEmpty()) {
                                if (!isNetworkConnected(requireContext())) {
                                    showOfflineState()
                                } else {
                                    showEmptyState()
                                }
                            } else {
                                showErrorState()
                            }
                        }
                        // While hidden, the host gets a placeholder row built only from the
                        // current user's profile fields, with no rank, and the early return keeps
                        // the response's user row from being shown.
                        if (!RankingHost.enabled) {
                            hasUser = false
                            showRanking(GoldenGemRanking().apply {
                                profilePictureUrl = CurrentUser.user.profilePictureUrl
                                fullName = CurrentUser.fullName
                                username = CurrentUser.username
                                isUserVerified = CurrentUser.user.isVerified
                                isMerchant = CurrentUser.user.isMerchant
                            })
                            return
                        }
                        // When visible, the response's user row is used if present, otherwise the
                        // same profile-only placeholder.
                        hasUser = it.user != null
                        showRanking(it.user ?: GoldenGemRanking().apply {
                            profilePictureUrl = CurrentUser.user.profilePictureUrl
                            fullName = CurrentUser.fullName
                            username = CurrentUser.username
                            isUserVerified = CurrentUser.user.isVerified
                            isMerchant = CurrentUser.user.isMerchant
                        })
                    }
                }
            }
            Result.Status.ERROR -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_topUltraRaters)
                    .isRefreshing = false
                // Only when a message is present, the failure is logged and the host's own row is
                // cleared with an empty ranking.
                result.message?.also {
                    Logger.d(TAG, "ERROR topUltraRatersOutcome:: $it")
                    showRanking(GoldenGemRanking())
                }
                // The error or offline panel appears only when the list is empty, so rows loaded
                // earlier stay on screen after a failed refresh.
                if ((adapter?.itemCount ?: 0) <= 0) {
                    if (!isNetworkConnected(requireContext())) {
                        showOfflineState()
                    } else {
                        showErrorState()
                    }
                }
            }
            // Turns the spinner on for both swipe and programmatic fetches; SUCCESS and ERROR turn
            // it off.
            Result.Status.LOADING -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_topUltraRaters)
                    .isRefreshing = true
            }
            else -> Unit
        }
    }

    private fun observeVisibility() {
        viewModel.goldInfluencerVisibility.observe(viewLifecycleOwner) { onVisibilityLoaded(it) }
        viewModel.visibilityUpdate.observe(viewLifecycleOwner) { onVisibilityUpdated(it) }
    }

    /**
     * Handles the initial visibility read, with a missing isVisible treated as visible.
     */
    private fun onVisibilityLoaded(result: Result<*>) {
        when (result.status) {
            Result.Status.SUCCESS -> {
                Logger.d(TAG, "GoldInfluencersRankVisibilityOutcome:: ${result.data}")
                (result.data as GoldenGemRankingVisibilityResponse?)?.also { visibility ->
                    visibility.data?.also {
                        // The adapter's switch and the shared host flag are kept equal here.
                        adapter?.updateSwitch(it.isVisible ?: true)
                        RankingHost.enabled = it.isVisible ?: true
                        if (it.isVisible == false) {
                            // The user's row is stripped only if the last ranking response
                            // actually contained it.
                            if (hasUser)
                                showCurrentUserRanking()
                        }
                    }
                }
            }
            Result.Status.ERROR -> {
                result.message?.also { Logger.d(TAG, "ERROR GoldInfluencersRankVisibilityOutcome:: $it") }
            }
            else -> Unit
        }
    }

    /**
     * Handles the result of a toggle the user made through the adapter's switch.
     */
    private fun onVisibilityUpdated(result: Result<*>) {
        when (result.status) {
            Result.Status.SUCCESS -> {
                Logger.d(TAG, "setGoldInfluencersRankVisibilityOutcome:: ${result.data}")
                (result.data as GoldenGemRankingVisibilityResponse?)?.also { visibility ->
                    visibility.data?.also {
                        adapter?.updateSwitch(it.isVisible ?: true)
                        RankingHost.enabled = it.isVisible ?: true
                        if (it.isVisible == false) {
                            // Hiding removes the user's row from the list without checking
                            // hasUser.
                            showCurrentUserRanking()
                            StatusMessage.show(
                                requireContext(),
                                getString(R.string.ranking_success_hidden_msg),
                                StatusMessage.Type.SUCCESS
                            )
                        } else {
                            // Showing refetches with the host's range, because the user's entry
                            // may have been filtered out of the current list.
                            setDateRange((requireActivity() as RankingHost).dateRange)
                            StatusMessage.show(
                                requireContext(),
                                getString(R.string.ranking_success_shown_msg),
                                StatusMessage.Type.SUCCESS
                            )
                        }
                    }
                }
            }
            Result.Status.ERROR -> {
                result.message?.also { Logger.d(RankingLogTag.tag, "ERROR setGoldInfluencersRankVisibilityOutcome:: $it") }
            }
            else -> Unit
        }
    }

    /**
     * All updates to the host's own-row display pass through here and are skipped while the
     * activity is finishing.
     */
    private fun showRanking(user: GoldenGemRanking) {
        if (!requireActivity().isFinishing) (requireActivity() as RankingHost).bindOwnRanking(user)
    }

    /**
     * The adapter switch calls this; the server's answer comes back through visibilityUpdate to
     * onVisibilityUpdated.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        viewModel.updateGoldInfluencerVisibility(visible)
    }

    /**
     * Does nothing when the list is empty, leaving the host's row unchanged; otherwise it removes
     * the user from the adapter and shows the profile-only placeholder.
     */
    private fun showCurrentUserRanking() {
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.removeCurrentUser()
            showRanking(GoldenGemRanking().apply {
                profilePictureUrl = CurrentUser.user.profilePictureUrl
                fullName = CurrentUser.fullName
                username = CurrentUser.username
                isUserVerified = CurrentUser.user.isVerified
                isMerchant = CurrentUser.user.isMerchant
            })
        }
    }

    /**
     * Opens the profile of the tapped row; a null topUserId becomes id 0, and missing merchant or
     * verified flags become false.
     */
    override fun onRemoved(position: Int, data: GoldenGemRanking) {
        ProfileNavigator.open(
            requireContext(), User(
                id = data.topUserId?.toLong() ?: 0,
                username = data.username,
                profilePictureUrl = data.profilePictureUrl,
                isMerchant = data.isMerchant ?: false,
                isVerified = data.isUserVerified ?: false,
            )
        )
    }

    /**
     * The three panel methods share the same views and differ only in icon and texts; each hides
     * the list before showing the panel.
     */
    private fun showErrorState() {
        requireView().findViewById<RecyclerView>(R.id.rv_topUltraRaters).hide()
        requireView().findViewById<LinearLayout>(R.id.ll_empty_state).show()
        requireView().findViewById<ImageView>(R.id.iv_empty_state)
            .setImageResource(R.drawable.ranking_something_wrong_error_icon)
        requireView().findViewById<TextView>(R.id.tv_empty_state_title)
            .text = getString(R.string.ranking_something_wrong_title)
        requireView().findViewById<TextView>(R.id.tv_empty_state_msg)
            .text = getString(R.string.ranking_something_wrong_msg)
    }

    /**
     * Used when a load yields no rows and no network connection is found.
     */
    private fun showOfflineState() {
        requireView().findViewById<RecyclerView>(R.id.rv_topUltraRaters).hide()
        requireView().findViewById<LinearLayout>(R.id.ll_empty_state).show()
        requireView().findViewById<ImageView>(R.id.iv_empty_state)
            .setImageResource(R.drawable.ranking_no_internet_error_icon)
        requireView().findViewById<TextView>(R.id.tv_empty_state_title)
            .text = getString(R.string.ranking_not_available_offline_title)
        requireView().findViewById<TextView>(R.id.tv_empty_state_msg)
            .text = getString(R.string.ranking_no_internet_offline_msg)
    }

    /**
     * Used when a successful load with network returns no leaders.
     */
    private fun showEmptyState() {
        requireView().findViewById<RecyclerView>(R.id.rv_topUltraRaters).hide()
        requireView().findViewById<LinearLayout>(R.id.ll_empty_state).show()
        requireView().findViewById<ImageView>(R.id.iv_empty_state)
            .setImageResource(R.drawable.ranking_no_ranks_yet_icon)
        requireView().findViewById<TextView>(R.id.tv_empty_state_title)
            .text = getString(R.string.ranking_no_rankings_yet_title)
        requireView().findViewById<TextView>(R.id.tv_empty_state_msg)
            .text = getString(R.string.ranking_no_rankings_yet_msg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Log tag used by every log line here except the visibility-update error.
         */
        private const val TAG = "TopGoldInfluencersLocalFragment"
    }
}
