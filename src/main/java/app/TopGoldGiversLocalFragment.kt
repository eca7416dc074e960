/*
 * Shows a ranked list of gold givers, fetched through a view model for a chosen date range, with
 * pull-to-refresh and separate offline, no-rankings and error empty states. onViewCreated wires
 * the refresh, the list and the observers, then requests the daily ranking and the user's
 * visibility setting. Ranking results fill the adapter and pass the current user's own entry to
 * the host activity through bindOwnRanking. Whether that user's rank is visible is kept in
 * RankingHost.enabled, a flag outside this fragment: the visibility handlers write it and
 * handleRankings reads it. The result therefore depends on which response arrives first.
 */
package app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.R
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingResponse
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingVisibilityResponse
import com.belsarel.android.ranking.ui.ranking.model.DateRange
import com.belsarel.android.ranking.ui.ranking.model.GoldenGemRanking
import com.belsarel.core_lib.model.Result
import com.belsarel.core_lib.model.User
import kotlinx.android.synthetic.main.ranking_fragment_top_ultra_rater_local.*
import o.ProfileNavigator
import o.TopGoldInfluencersActivity as RankingHost
import o.UserSession as Session

class TopGoldGiversLocalFragment : Fragment(), TopGoldGiversAdapter.VisibilityListener {

    /**
     * Scoped to this fragment by viewModels(), so ranking and visibility calls go through one
     * instance.
     */
    private val viewModel: TopGoldGiversViewModel by viewModels()

    /**
     * True only after a successful ranking load, with rank visible, whose response held a user
     * entry; handleVisibility reads it to decide whether the user's row must be removed.
     */
    private var hasUser = false
    /**
     * Null until setupRecycler runs, which is why every use goes through a safe call.
     */
    private var adapter: TopGoldGiversAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = container?.inflate(R.layout.ranking_fragment_top_ultra_rater_local)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built before the observers are attached, so handleRankings can call
        // setRankings on it.
        setupRefresh()
        setupRecycler()
        observeRanking()
        loadRange()
        viewModel.fetchVisibility()
        observeVisibility()
        Logger.debug(TAG, "isRankVisible:: ${RankingHost.enabled}")
    }

    private fun setupRefresh() {

        srl_topUltraRaters.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun onRefresh() {

        // Leaves early while the activity is finishing, before it is cast and its dateRange is
        // read.
        if (requireActivity().isFinishing) return

        // Assumes the host activity is a RankingHost; any other host makes this cast throw.
        val dateRange = (requireActivity() as RankingHost).dateRange
        Logger.debug(TAG, "DateRange:: $dateRange")
        loadRange(dateRange)
    }

    private fun setupRecycler() {

        adapter = TopGoldGiversAdapter(this, GoldenGemRanking.RankingType.GOLD_GIVER)
        rv_topUltraRaters?.layoutManager = LinearLayoutManager(requireContext())
        rv_topUltraRaters?.adapter = adapter
    }

    /**
     * Defaults to DAILY for the first load; refresh and re-showing the rank pass the host's
     * current range instead.
     */
    fun loadRange(dateRange: DateRange = DateRange.DAILY) {
        viewModel.loadRanking(dateRange)
    }

    private fun observeRanking() {

        viewModel.rankings.observe(viewLifecycleOwner, this::handleRankings)
    }

    /**
     * LOADING only starts the spinner; SUCCESS and ERROR stop it before changing the list or the
     * host's own-rank card.
     */
    private fun handleRankings(outcome: Result<GoldenGemRankingResponse>) {

        when (outcome.status) {
            Result.Status.LOADING -> {
                srl_topUltraRaters.isRefreshing = true
            }
            Result.Status.SUCCESS -> {

                srl_topUltraRaters.isRefreshing = false
                // With no response body, the spinner stops but the list and the host card stay as
                // they were.
                val topUltraRatersData = outcome.data?.data ?: return

                if (!topUltraRatersData.leaders.isNullOrEmpty()) {
                    rv_topUltraRaters.show()
                    ll_empty_state.hide()
                    // A mutable copy is made so the current user's entry can be removed without
                    // changing the response.
                    val sortedList = mutableListOf<GoldenGemRanking>()
                    sortedList.clear()
                    sortedList.addAll(topUltraRatersData.leaders ?: emptyList())
                    // RankingHost.enabled is shared state, so its value may have been set by
                    // another screen that uses the same host.
                    if (!RankingHost.enabled) {
                        // the current user's own entry is left out while their rank is hidden
                        sortedList.removeAll { it.topUserId == Session.getUserId().toString() }
                    }
                    // Rows whose topUserId is null, empty or "0" are dropped, and the rest are
                    // ordered by currentRank, so ranks 3, 1, 2 are shown as 1, 2, 3.
                    adapter?.setRankings(sortedList
                        .filter { !it.topUserId.isNullOrEmpty() && it.topUserId != "0" }
                        .sortedBy { it.currentRank })

                } else if (topUltraRatersData.leaders.isNullOrEmpty()) {
                    // An empty leader list shows the offline state only when there is no
                    // connection; otherwise it shows the no-rankings state.
                    if (!NetworkUtils.isConnected(requireContext())) {
                        showOffline()
                    } else {
                        showNoRanks()
                    }
                } else {
                    showError()
                }

                // While the rank is hidden, the host gets a card built only from the session
                // profile, with no rank fields, and hasUser is reset.
                if (!RankingHost.enabled) {
                    hasUser = false
                    val notVisibleUser: GoldenGemRanking? = GoldenGemRanking().also {
                        it.profilePictureUrl = Session.getUser().profilePictureUrl
                        it.fullName = Session.getFullName()
                        it.username = Session.getUsername()
                        it.isUserVerified = Session.getUser().isVerified
                        it.isMerchant = Session.getUser().isMerchant
                    }

                    notifyHost(notVisibleUser)
                    return
                }

                hasUser = topUltraRatersData.user != null

                // When the response has no user entry, an entry built from the session profile is
                // sent instead, so the host card is still filled.
                val user: GoldenGemRanking = topUltraRatersData.user
                    ?: GoldenGemRanking().also {
                        it.profilePictureUrl = Session.getUser().profilePictureUrl
                        it.fullName = Session.getFullName()
                        it.username = Session.getUsername()
                        it.isUserVerified = Session.getUser().isVerified
                        it.isMerchant = Session.getUser().isMerchant
                    }

                notifyHost(user)
            }
            Result.Status.ERROR -> {
                srl_topUltraRaters.isRefreshing = false
                // The host receives a blank entry only when the error carries a message.
                outcome.message?.let {
                    Logger.debug(TAG, "ERROR topUltraRatersOutcome:: $it")
                    val emptyUser: GoldenGemRanking? = GoldenGemRanking()
                    notifyHost(emptyUser)
                }

                // The error or offline state replaces the list only when the adapter is empty;
                // rows that are already shown stay in place.
                if ((adapter?.itemCount ?: 0) <= 0) when {
                    !NetworkUtils.isConnected(requireContext()) -> showOffline()
                    else -> showError()
                }
            }
            else -> {
            }
        }
    }

    private fun observeVisibility() {

        viewModel.visibility.observe(viewLifecycleOwner, this::handleVisibility)
        viewModel.visibilityUpdate.observe(viewLifecycleOwner, this::handleVisibilityUpdate)
    }

    /**
     * Handles the initial visibility fetch; a null isVisible counts as visible for both the switch
     * and the shared flag.
     */
    private fun handleVisibility(outcome: Result<GoldenGemRankingVisibilityResponse>) {

        when (outcome.status) {
            Result.Status.LOADING -> {
            }
            Result.Status.SUCCESS -> {

                Logger.debug(TAG, "GoldGiversRankVisibilityOutcome:: ${outcome.data}")
                outcome.data?.data?.let {

                    adapter?.updateSwitch(it.isVisible ?: true)
                    RankingHost.enabled = it.isVisible ?: true

                    if (it.isVisible == false) {
                        // The user's row is removed only if the last visible load actually
                        // contained it.
                        if (hasUser) clearRankings()
                        return
                    }

                }
            }
            Result.Status.ERROR -> {
                outcome.message?.let {
                    Logger.debug(TAG, "ERROR GoldGiversRankVisibilityOutcome:: $it")
                }
            }
        }
    }

    /**
     * Handles the result of the user flipping the switch: hiding clears the user's row, and
     * showing reloads the list for the host's range so the user's entry comes back.
     */
    private fun handleVisibilityUpdate(outcome: Result<GoldenGemRankingVisibilityResponse>) {

        when (outcome.status) {
            Result.Status.LOADING -> {
            }
            Result.Status.SUCCESS -> {

                Logger.debug(TAG, "setGoldGiversRankVisibilityOutcome:: ${outcome.data}")
                outcome.data?.data?.let {

                    adapter?.updateSwitch(it.isVisible ?: true)
                    RankingHost.enabled = it.isVisible ?: true

                    if (it.isVisible == false) {
                        clearRankings()
                        Toaster.show(
                            requireContext(),
                            getString(R.string.ranking_success_hidden_msg),
                            Toaster.Type.SUCCESS
                        )
                        return
                    }

                    loadRange((requireActivity() as RankingHost).dateRange)
                    Toaster.show(
                        requireContext(),
                        getString(R.string.ranking_success_shown_msg),
                        Toaster.Type.SUCCESS
                    )

                }
            }
            Result.Status.ERROR -> {
                outcome.message?.let {
                    Logger.debug(RankingLogTag.tag, "ERROR setGoldGiversRankVisibilityOutcome:: $it")
                }
            }
        }
    }

    /**
     * A null user is ignored, and nothing is sent while the activity is finishing.
     */
    private fun notifyHost(user: GoldenGemRanking?) {

        if (requireActivity().isFinishing) return
        user?.let((requireActivity() as RankingHost)::bindOwnRanking)
    }

    /**
     * Called by the adapter's switch; the server's answer comes back through visibilityUpdate and
     * is handled by handleVisibilityUpdate.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        viewModel.setRankVisible(visible)
    }

    private fun clearRankings() {

        // With an empty list there is nothing to clear, so the host card is left unchanged as
        // well.
        if ((adapter?.itemCount ?: 0) <= 0) return
        adapter?.removeCurrentUser()
        val emptyUser: GoldenGemRanking? = GoldenGemRanking().also {
            it.profilePictureUrl = Session.getUser().profilePictureUrl
            it.fullName = Session.getFullName()
            it.username = Session.getUsername()
            it.isUserVerified = Session.getUser().isVerified
            it.isMerchant = Session.getUser().isMerchant
        }
        notifyHost(emptyUser)
    }

    /**
     * topUserId must be numeric, because toLong throws on other text; a null id opens the profile
     * with id 0.
     */
    override fun onRemoved(position: Int, data: GoldenGemRanking) {

        ProfileNavigator.open(
            requireContext(),
            User(
                id = data.topUserId?.toLong() ?: 0,
                username = data.username,
                profilePictureUrl = data.profilePictureUrl,
                isMerchant = data.isMerchant ?: false,
                isVerified = data.isUserVerified ?: false,
            )
        )
    }

    /**
     * The empty-state helpers hide the list and reuse one empty-state block, changing only its
     * image, title and message.
     */
    private fun showError() {

        rv_topUltraRaters.hide()
        ll_empty_state.show()
        iv_empty_state.setImageResource(R.drawable.ranking_something_wrong_error_icon)
        tv_empty_state_title.text = getString(R.string.ranking_something_wrong_title)
        tv_empty_state_msg.text = getString(R.string.ranking_something_wrong_msg)
    }

    private fun showOffline() {

        rv_topUltraRaters.hide()
        ll_empty_state.show()
        iv_empty_state.setImageResource(R.drawable.ranking_no_internet_error_icon)
        tv_empty_state_title.text = getString(R.string.ranking_not_available_offline_title)
        tv_empty_state_msg.text = getString(R.string.ranking_no_internet_offline_msg)
    }

    private fun showNoRanks() {

        rv_topUltraRaters.hide()
        ll_empty_state.show()
        iv_empty_state.setImageResource(R.drawable.ranking_no_ranks_yet_icon)
        tv_empty_state_title.text = getString(R.string.ranking_no_rankings_yet_title)
        tv_empty_state_msg.text = getString(R.string.ranking_no_rankings_yet_msg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Used by this fragment's log calls, except the visibility-update error, which logs under
         * RankingLogTag.tag.
         */
        private const val TAG = "TopGoldGiversLocalFragment"
    }

}
