/*
 * Shows the gold digger ranking list for a date range and hands the signed-in user's own entry to
 * the host activity. After setup, data arrives through three view-model LiveData streams: the
 * ranking, the user's visibility setting, and the result of changing that setting. Each stream
 * feeds its own handler. The visibility handlers write the host's shared `enabled` flag, and
 * `handleLeaders` reads that flag to decide whether the current user appears in the list and which
 * own-ranking entry is pushed. `onRefresh` and re-showing the rank reload whatever `dateRange` the
 * host currently holds.
 */
package o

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
import app.CurrentUser
import app.StatusMessage as Notifier
import app.TopGoldGiversAdapter
import app.ViewVisibility
import app.inflate
import common.TopGoldDiggersViewModel
import o.NetworkUtils.isOnline
import app.RankingLogTag as RankingTags
import o.TopGoldInfluencersActivity as RankingHost

class TopGoldDiggersLocalFragment: Fragment(), TopGoldGiversAdapter.VisibilityListener {

    companion object {
        private const val TAG: String = "TopGoldDiggersLocalFragment"
    }

    val viewModel: TopGoldDiggersViewModel by viewModels()

    /**
     * True only when the last successful ranking response carried a server-supplied `user` entry
     * and the rank was visible. `handleRankVisibility` uses it so that a hidden setting resets the
     * own-ranking view only when a real entry is showing.
     */
    private var hasUserRanking: Boolean = false

    /**
     * Created in `setupRecycler`, so it stays null before `onViewCreated`. Every use goes through
     * `?.` or `?: 0`.
     */
    private var adapter: TopGoldGiversAdapter? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null container nothing is inflated and null is returned, so `onViewCreated` and
        // its setup never run.
        return container?.inflate(R.layout.ranking_fragment_top_ultra_rater_local)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the swipe and recycler views must be wired and the ranking observer
        // attached before `setDateRange` starts the first load. The visibility observers attach
        // after `loadGoldDiggers`. LiveData still hands them the latest value once they observe.
        setupRefresh()
        setupRecycler()
        observeLeaders()
        // No argument, so the first load uses the default `DAILY` range.
        setDateRange()
        viewModel.loadGoldDiggers()
        observeVisibility()
        AppLog.d(TAG, "isRankVisible:: ${RankingHost.enabled}")
    }

    private fun setupRefresh() {
        with(requireView()) {
            findViewById<SwipeRefreshLayout>(R.id.srl_topUltraRaters).setOnRefreshListener {
                onRefresh()
            }
        }
    }

    /**
     * Pull-to-refresh reloads the range currently chosen in the host activity, not the fragment's
     * own default. It is skipped while the activity is finishing, because the cast host may be
     * tearing down.
     */
    private fun onRefresh() {
        if (!requireActivity().isFinishing) {
            val dateRange = (requireActivity() as RankingHost).dateRange
            AppLog.d(TAG, "DateRange:: $dateRange")
            setDateRange(dateRange)
        }
    }

    private fun setupRecycler() {
        // The fragment is the adapter's listener, so switch toggles arrive in
        // `onVisibilityChanged` and row taps arrive in `onRemoved`.
        adapter = TopGoldGiversAdapter(
            listener = this@TopGoldDiggersLocalFragment,
            rankingType = GoldenGemRanking.RankingType.GOLD_DIGGER
        )
        requireView().findViewById<RecyclerView?>(R.id.rv_topUltraRaters)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TopGoldDiggersLocalFragment.adapter
        }
    }

    /**
     * Any call routes through `loadRanking`. Its outcome comes back asynchronously via
     * `observeLeaders`, never as a return value.
     */
    fun setDateRange(dateRange: DateRange = DateRange.DAILY) {
        viewModel.loadRanking(dateRange)
    }

    private fun observeLeaders() {
        viewModel.ranking.observe(viewLifecycleOwner) { outcome ->
            handleLeaders(outcome)
        }
    }

    private fun handleLeaders(outcome: Result<GoldenGemRankingResponse>) {
        when (outcome.status) {
            // Success always stops the refresh spinner. If the payload's inner `data` is null,
            // neither the list nor the own entry changes.
            Result.Status.SUCCESS -> {
                with(requireView()) {
                    findViewById<SwipeRefreshLayout>(R.id.srl_topUltraRaters).isRefreshing = false

                    val data = outcome.data
                    data?.data?.let { rankData ->
                        val leaders = rankData.leaders
                        // With leaders present, the list replaces any empty-state panel. An empty
                        // or null list falls to the offline/no-rankings choice below.
                        if (!leaders.isNullOrEmpty()) {
                            val rv = findViewById<RecyclerView>(R.id.rv_topUltraRaters)
                            ViewVisibility.show(rv)

                            val emptyState = findViewById<LinearLayout>(R.id.ll_empty_state)
                            ViewVisibility.hide(emptyState)

                            val leadersCopy = arrayListOf<GoldenGemRanking>()
                            leadersCopy.clear()
                            leadersCopy.addAll(leaders)

                            // When the user has hidden their rank, their own row is dropped by
                            // comparing `topUserId` with the current user id as a string. For
                            // example, id 42 removes the entry whose `topUserId` is "42".
                            if (!RankingHost.enabled) {
                                leadersCopy.removeAll {
                                    it.topUserId == CurrentUser.id.toString()
                                }
                            }

                            adapter?.let { adapter ->
                                adapter.setRankings(
                                    leadersCopy.filter {
                                        // Entries with a null, empty or "0" id are excluded, then
                                        // the rest are ordered ascending by `currentRank`. Ranks
                                        // 3, 1, 2 are shown as 1, 2, 3.
                                        !it.topUserId.isNullOrEmpty() && it.topUserId != "0"
                                    }.sortedBy {
                                        it.currentRank
                                    }
                                )
                            }

                        } else if (leaders.isNullOrEmpty()) {
                            if (!isOnline(requireContext())) {
                                showOffline()
                            } else {
                                showNoRankings()
                            }
                        } else {
                            showError()
                        }
                    }

                    // With the rank hidden, the host gets an entry built only from the user's
                    // profile fields. `hasUserRanking` is cleared, and `return` skips the
                    // server-supplied entry below.
                    if (data?.data != null && !RankingHost.enabled) {
                        hasUserRanking = false
                        GoldenGemRanking().apply {
                            applyCurrentUser(this)
                        }.also { currentUser ->
                            pushUserRanking(currentUser)
                        }
                        return
                    }

                    // When visible, the server's `user` entry is pushed if present. Otherwise a
                    // profile-only placeholder is pushed, and `hasUserRanking` records which case
                    // happened.
                    data?.data?.let { rankData ->
                        hasUserRanking = rankData.user != null
                        val user = rankData.user ?: GoldenGemRanking().also {
                            applyCurrentUser(it)
                        }
                        pushUserRanking(user)
                    }
                }
            }
            Result.Status.LOADING -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_topUltraRaters).isRefreshing = true
            }
            // An error with a message also pushes a blank `GoldenGemRanking` to the host. The
            // empty-state panel is shown only when the adapter has no rows, so a list loaded
            // earlier stays on screen after a failed refresh.
            Result.Status.ERROR -> {
                with(requireView()) {
                    findViewById<SwipeRefreshLayout>(R.id.srl_topUltraRaters).isRefreshing = false
                    outcome.message?.let {
                        AppLog.d(TAG, "ERROR topUltraRatersOutcome:: $it")
                        pushUserRanking(GoldenGemRanking())
                    }

                    val adapterItemCount = adapter?.itemCount ?: 0
                    if (adapterItemCount <= 0) {
                        if (!isOnline(requireContext())) {
                            showOffline()
                        } else {
                            showError()
                        }
                    }
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun observeVisibility() {
        viewModel.goldDiggers.observe(viewLifecycleOwner) {
            handleRankVisibility(it)
        }
        viewModel.visibilityUpdate.observe(viewLifecycleOwner) {
            handleSetRankVisibility(it)
        }
    }

    /**
     * Handles the stored visibility setting. A null `isVisible` counts as visible. The switch and
     * the shared flag are updated first, then the own row is reset only if a server-supplied entry
     * is showing.
     */
    private fun handleRankVisibility(outcome: Result<GoldenGemRankingVisibilityResponse>) {
        when(outcome.status) {
            Result.Status.SUCCESS -> {
                AppLog.d(TAG, "GoldDiggersRankVisibilityOutcome:: ${outcome.data}")

                outcome.data?.data?.let { visibility ->
                    adapter?.updateSwitch(visibility.isVisible ?: true)
                    RankingHost.enabled = visibility.isVisible ?: true
                    if (visibility.isVisible == false && hasUserRanking) {
                        resetUserRanking()
                    }
                }
            }
            Result.Status.ERROR -> {
                outcome.message?.let {
                    AppLog.d(TAG, "ERROR GoldDiggersRankVisibilityOutcome:: $it")
                }
            }
            else -> { }
        }
    }

    /**
     * Handles the result of the user's toggle. Hiding resets the own row. Showing reloads the
     * host's current range so the user's entry and row come back from the server. Either way a
     * success message follows.
     */
    private fun handleSetRankVisibility(outcome: Result<GoldenGemRankingVisibilityResponse>) {
        when(outcome.status) {
            Result.Status.SUCCESS -> {
                AppLog.d(TAG, "setGoldDiggersRankVisibilityOutcome:: ${outcome.data}")

                outcome.data?.data?.let { visibility ->
                    adapter?.updateSwitch(visibility.isVisible ?: true)
                    RankingHost.enabled = visibility.isVisible ?: true
                    if (visibility.isVisible == false) {
                        resetUserRanking()
                        Notifier.show(
                            requireContext(),
                            getString(R.string.ranking_success_hidden_msg),
                            Notifier.Type.SUCCESS
                        )
                    } else {
                        setDateRange((requireActivity() as RankingHost).dateRange)
                        Notifier.show(
                            requireContext(),
                            getString(R.string.ranking_success_shown_msg),
                            Notifier.Type.SUCCESS
                        )
                    }
                }
            }
            Result.Status.ERROR -> {
                outcome.message?.let {
                    // The error here is logged under the shared ranking tag rather than this
                    // fragment's `TAG`.
                    AppLog.d(RankingTags.tag, "ERROR setGoldDiggersRankVisibilityOutcome:: $it")
                }
            }
            else -> { }
        }
    }

    /**
     * Forwards the own-ranking entry to the host for display. Nothing is sent while the activity
     * is finishing.
     */
    private fun pushUserRanking(ranking: GoldenGemRanking) {
        if (!requireActivity().isFinishing) {
            (requireActivity() as RankingHost).bindOwnRanking(ranking)
        }
    }

    /**
     * Called by the adapter when the visibility switch changes. The outcome returns through
     * `visibilityUpdate` to `handleSetRankVisibility`.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        viewModel.updateVisibility(isVisible)
    }

    /**
     * Does nothing on an empty list. Otherwise it removes the current user's row from the adapter
     * and gives the host a profile-only entry in place of the ranked one.
     */
    private fun resetUserRanking() {
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.removeCurrentUser()
            GoldenGemRanking().apply {
                applyCurrentUser(this)
            }.also { currentUser ->
                pushUserRanking(currentUser)
            }
        }
    }

    /**
     * Despite its name, this opens the profile of the tapped entry. A null id becomes 0, and null
     * merchant or verified flags become false.
     */
    override fun onRemoved(position: Int, data: GoldenGemRanking) {
        ProfileNavigator.open(
            requireContext(),
            User(
                id = data.topUserId?.toLong() ?: 0L,
                username = data.username,
                profilePictureUrl = data.profilePictureUrl,
                isMerchant = data.isMerchant ?: false,
                isVerified = data.isUserVerified ?: false
            )
        )
    }

    /**
     * Copies only profile fields from `CurrentUser`. Rank and score fields keep the defaults of a
     * fresh `GoldenGemRanking`.
     */
    private fun applyCurrentUser(ranking: GoldenGemRanking) {
        with (ranking) {
            profilePictureUrl = CurrentUser.user.profilePictureUrl
            fullName = CurrentUser.fullName
            username = CurrentUser.username
            isUserVerified = CurrentUser.user.isVerified
            isMerchant = CurrentUser.user.isMerchant
        }
    }

    /**
     * This and the two helpers below share one pattern: hide the list, show the empty-state panel,
     * then set its icon, title and message for that case.
     */
    private fun showError() {
        with(requireView()) {
            val rv = findViewById<RecyclerView>(R.id.rv_topUltraRaters)
            ViewVisibility.hide(rv)

            val emptyState = findViewById<LinearLayout>(R.id.ll_empty_state)
            ViewVisibility.show(emptyState)

            findViewById<ImageView>(R.id.iv_empty_state).setImageResource(R.drawable.ranking_something_wrong_error_icon)
            findViewById<TextView>(R.id.tv_empty_state_title).text = getString(R.string.ranking_something_wrong_title)
            findViewById<TextView>(R.id.tv_empty_state_msg).text = getString(R.string.ranking_something_wrong_msg)
        }
    }

    /**
     * Chosen over `showError` whenever `isOnline` reports no connection.
     */
    private fun showOffline() {
        with(requireView()) {
            val rv = findViewById<RecyclerView>(R.id.rv_topUltraRaters)
            ViewVisibility.hide(rv)

            val emptyState = findViewById<LinearLayout>(R.id.ll_empty_state)
            ViewVisibility.show(emptyState)

            findViewById<ImageView>(R.id.iv_empty_state).setImageResource(R.drawable.ranking_no_internet_error_icon)
            findViewById<TextView>(R.id.tv_empty_state_title).text = getString(R.string.ranking_not_available_offline_title)
            findViewById<TextView>(R.id.tv_empty_state_msg).text = getString(R.string.ranking_no_internet_offline_msg)
        }
    }

    /**
     * Used only when the ranking loads successfully with no leaders while the device is online.
     */
    private fun showNoRankings() {
        with(requireView()) {
            val rv = findViewById<RecyclerView>(R.id.rv_topUltraRaters)
            ViewVisibility.hide(rv)

            val emptyState = findViewById<LinearLayout>(R.id.ll_empty_state)
            ViewVisibility.show(emptyState)

            findViewById<ImageView>(R.id.iv_empty_state).setImageResource(R.drawable.ranking_no_ranks_yet_icon)
            findViewById<TextView>(R.id.tv_empty_state_title).text = getString(R.string.ranking_no_rankings_yet_title)
            findViewById<TextView>(R.id.tv_empty_state_msg).text = getString(R.string.ranking_no_rankings_yet_msg)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
