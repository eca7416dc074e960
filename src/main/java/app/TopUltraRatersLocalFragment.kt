/*
 * Shows a ranked list of top raters in a swipe-to-refresh RecyclerView, with an empty-state panel
 * for offline, error and no-data cases, and binds the current user's own rank onto the host
 * TopUltraRatersActivity. onViewCreated wires the refresh gesture and the list, registers LiveData
 * observers on a fragment-scoped view model, then requests the visibility flag and the daily
 * rankings. Each visibility result goes both to the adapter and to the activity's companion flag
 * through setExtra, and the rankings observer reads that flag back with isExtra to drop the user's
 * own row and show a session-built profile instead. The hasUserRank field carries whether the last
 * successful rankings load contained a user entry, so a visibility result that arrives later knows
 * whether there is a rank to hide. The fragment must be hosted by TopUltraRatersActivity, because
 * several paths cast requireActivity() to it.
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.android.ranking.ui.ranking.model.DateRange
import com.belsarel.android.ranking.ui.ranking.model.TopUltraRaters
import com.belsarel.core_lib.model.Result.Status
import com.belsarel.core_lib.model.User

/**
 * Acts as the adapter's listener, so row clicks open a profile and the rank-visibility toggle is
 * forwarded to the view model.
 */
class TopUltraRatersLocalFragment : Fragment(), TopUltraRatersAdapter.Listener {

    companion object {
        private const val TAG = "TopUltraRatersLocalFragment"

        /**
         * Exposes the private TAG to callers outside the class.
         */
        fun tag() = TAG
    }

    /**
     * Created in setupRecycler; observers reach it with ?. so any result delivered before setup
     * changes nothing in the list.
     */
    private var adapter: TopUltraRatersAdapter? = null
    /**
     * True only when the last successful rankings load returned a user entry while the rank was
     * not hidden; showHiddenUser is triggered from the visibility read only when this is set.
     */
    private var hasUserRank: Boolean = false

    /**
     * Scoped to this fragment, so the view model and its LiveData outlive view recreation and are
     * delivered again to the new view's observers.
     */
    private val viewModel: TopUltraRatersViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * With a null container the safe call yields a null view, so no layout is inflated and
     * onViewCreated is not called.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = container?.inflate(R.layout.ranking_fragment_top_ultra_rater_local)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The recycler is set up before any observer is registered, because the observers call
        // into the adapter and look up views with view!!.
        setupRefresh()
        setupRecycler()
        observeVisibility()

        // Issued after observeVisibility so the visibility result has an observer when it is
        // posted.
        viewModel.loadMyUltraRateVisibility()

        observeTopRaters()
        loadDateRange()

        LogUtil.d(TAG, "isRankHidden:: ${TopUltraRatersActivity.isExtra()}")
    }

    private fun setupRefresh() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.srl_topUltraRaters).setOnRefreshListener {
            // The activity is checked before the cast to TopUltraRatersActivity. A refresh that fires
            // while the activity is finishing does nothing.
            if (!requireActivity().isFinishing) {
                (requireActivity() as TopUltraRatersActivity).apply {
                    // A pull-to-refresh reloads the range the activity currently has selected
                    // rather than the daily default, and re-reads the visibility flag alongside
                    // it.
                    this.selectedRange.let { dateRange ->
                        LogUtil.d(TAG, "DateRange:: $dateRange")

                        loadDateRange(dateRange)
                        viewModel.loadMyUltraRateVisibility()
                    }
                }
            }
        }
    }

    private fun setupRecycler() {
        adapter = TopUltraRatersAdapter(this)

        view?.findViewById<RecyclerView>(R.id.rv_topUltraRaters)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TopUltraRatersLocalFragment.adapter
        }
    }

    /**
     * Called with no argument on first load, which requests the daily range.
     */
    fun loadDateRange(dateRange: DateRange = DateRange.DAILY) {
        viewModel.fetchTopUltraRaters(dateRange)
    }

    private fun observeTopRaters() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // the view!! lookups below run only while a view exists.
        viewModel.topRaters.observe(viewLifecycleOwner, Observer { topUltraRatersOutcome ->
            when (topUltraRatersOutcome.status) {
                Status.SUCCESS -> {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.srl_topUltraRaters)
                        .isRefreshing = false

                    // If the outcome or its inner payload is null, only the spinner stops and the
                    // list keeps whatever it showed before.
                    topUltraRatersOutcome.data?.data?.let { data ->
                        LogUtil.d(TAG, "TopUltraRatersList : $data")

                        if (!data.leaders.isNullOrEmpty()) {
                            view!!.findViewById<RecyclerView>(R.id.rv_topUltraRaters)
                                .show()
                            view!!.findViewById<LinearLayout>(R.id.ll_empty_state)
                                .hide()

                            // Works on a fresh mutable copy so the removal below never touches the
                            // payload's own list.
                            ArrayList<TopUltraRaters>().apply {
                                clear()
                                addAll(data.leaders ?: listOf())
                                // If the Rank is hidden remove current user's rank
                                if (TopUltraRatersActivity.isExtra()) {
                                    removeAll { topUltraRaters ->
                                        topUltraRaters.topUserId == UserSession.userId().toString()
                                    }
                                }
                                // Sorts ascending by currentRank, where compareValues puts a null
                                // rank before any number, e.g. ranks 3, null, 1 become null, 1, 3;
                                // rows whose topUserId is "0", null or empty are then dropped.
                                adapter?.setItems(sortedWith(Comparator { p0, p1 -> compareValues(p0.currentRank, p1.currentRank) }).filter { user -> user.topUserId != "0" && !user.topUserId.isNullOrEmpty() })
                            }
                        } else {
                            // An empty leader list shows the offline panel when there is no
                            // network, otherwise the no-rankings panel.
                            if (data.leaders.isNullOrEmpty()) {
                                if (!requireContext().isNetworkAvailable()) {
                                    showOfflineState()
                                } else showNoRankings()
                            } else showErrorState()
                        }

                        // While the rank is hidden, the own-rank area gets a placeholder built
                        // from UserSession with no rank, hasUserRank is cleared, and the return
                        // skips the server's user entry.
                        if (TopUltraRatersActivity.isExtra()) {
                            hasUserRank = false
                            updatePersonalRate(TopUltraRaters().apply {
                                profilePictureUrl = UserSession.currentUser().profilePictureUrl
                                fullName = UserSession.fullName()
                                username = UserSession.username()
                                isUserVerified = UserSession.currentUser().isVerified
                                isMerchant = UserSession.currentUser().isMerchant
                            })
                            return@Observer
                        }

                        // Recorded before binding so a later visibility result can tell whether a
                        // real rank is on screen.
                        hasUserRank = data.user != null

                        // When the server sends no user entry, the own-rank area still shows the
                        // user's name, picture and badges from UserSession, just without a rank.
                        updatePersonalRate(data.user ?: TopUltraRaters().apply {
                            profilePictureUrl = UserSession.currentUser().profilePictureUrl
                            fullName = UserSession.fullName()
                            username = UserSession.username()
                            isUserVerified = UserSession.currentUser().isVerified
                            isMerchant = UserSession.currentUser().isMerchant
                        })
                    }
                }
                Status.ERROR -> {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.srl_topUltraRaters)
                        .isRefreshing = false
                    topUltraRatersOutcome.message?.let {
                        LogUtil.d(TAG, "ERROR topUltraRatersOutcome:: $it")

                        // The own-rank area is reset to an empty TopUltraRaters only when the
                        // error carries a message.
                        updatePersonalRate(TopUltraRaters())
                    }
                    // Show the error state only when there is nothing listed
                    if ((adapter?.itemCount ?: 0) <= 0) {
                        when {
                            // An offline device gets the offline panel; any other failure gets the
                            // generic error panel.
                            !requireContext().isNetworkAvailable() -> showOfflineState()
                            else -> showErrorState()
                        }
                    }
                }
                Status.LOADING -> {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.srl_topUltraRaters)
                        .isRefreshing = true
                }
            }
        })
    }

    private fun observeVisibility() {
        // Result of loadMyUltraRateVisibility, which is requested on view creation and on every
        // refresh.
        viewModel.myUltraRateVisibility.observe(viewLifecycleOwner, Observer { getMyUltraRateRankVisibilityOutcome ->
            when (getMyUltraRateRankVisibilityOutcome.status) {
                Status.SUCCESS -> {
                    LogUtil.d(
                        TAG,
                        "getMyUltraRateRankVisibilityOutcome:: ${getMyUltraRateRankVisibilityOutcome.data}"
                    )

                    getMyUltraRateRankVisibilityOutcome.data?.data?.let { data ->
                        adapter?.setIsHidden(data.isHidden ?: false)

                        // This companion flag is shared through TopUltraRatersActivity, so other
                        // instances and the next rankings load read the value set here. A null
                        // isHidden counts as visible.
                        TopUltraRatersActivity.setExtra(data.isHidden ?: false)
                        // Requires both a hidden flag and a rank from the last load; if the
                        // rankings arrive after this result, the rankings observer handles hiding
                        // itself through isExtra.
                        if (data.isHidden == true && hasUserRank) showHiddenUser()
                    }
                }
                Status.ERROR -> {
                    getMyUltraRateRankVisibilityOutcome.message?.let {
                        LogUtil.d(TAG, "ERROR getMyUltraRateRankVisibilityOutcome:: $it")
                    }
                }
                else -> {
                }
            }
        })

        // Result of updateMyUltraRateVisibility, which is triggered by the toggle in
        // onRankVisibilityToggled.
        viewModel.visibilityUpdate.observe(viewLifecycleOwner, Observer { setMyUltraRateRankVisibilityOutcome ->
            when (setMyUltraRateRankVisibilityOutcome.status) {
                Status.SUCCESS -> {
                    LogUtil.d(
                        TAG,
                        "setMyUltraRateRankVisibilityOutcome:: ${setMyUltraRateRankVisibilityOutcome.data}"
                    )

                    setMyUltraRateRankVisibilityOutcome.data?.data?.let { data ->
                        adapter?.setIsHidden(data.isHidden ?: false)

                        TopUltraRatersActivity.setExtra(data.isHidden ?: false)
                        // Hiding is applied locally without a reload, and the return skips the
                        // reload and the shown message below.
                        if (data.isHidden == true) {
                            showHiddenUser()

                            ToastUtil.show(
                                requireContext(),
                                getString(R.string.ranking_success_hidden_msg),
                                ToastUtil.Type.SUCCESS
                            )
                            return@Observer
                        }

                        // Reload the rankings for the selected date range
                        loadDateRange((requireActivity() as TopUltraRatersActivity).selectedRange)

                        // Reaching here means the rank is visible again; setExtra(false) above
                        // lets the reload keep the user's row and bind the server's own-rank
                        // entry.
                        ToastUtil.show(
                            requireContext(),
                            getString(R.string.ranking_success_shown_msg),
                            ToastUtil.Type.SUCCESS
                        )
                    }
                }
                Status.ERROR -> {
                    setMyUltraRateRankVisibilityOutcome.message?.let {
                        LogUtil.d(
                            TAG,
                            "ERROR setMyUltraRateRankVisibilityOutcome:: $it"
                        )
                    }
                }
                else -> {
                }
            }
        })
    }

    private fun showHiddenUser() {
        // Does nothing while the list is empty, so with no rows the own-rank area keeps its
        // current content.
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.hideUserRank()

            updatePersonalRate(TopUltraRaters().apply {
                profilePictureUrl = UserSession.currentUser().profilePictureUrl
                fullName = UserSession.fullName()
                username = UserSession.username()
                isUserVerified = UserSession.currentUser().isVerified
                isMerchant = UserSession.currentUser().isMerchant
            })
        }
    }

    /**
     * The result comes back through viewModel.visibilityUpdate, observed in observeVisibility.
     */
    override fun onRankVisibilityToggled(toggled: Boolean) {
        viewModel.updateMyUltraRateVisibility(toggled)
    }

    private fun updatePersonalRate(data: TopUltraRaters) {
        // Skips binding while the activity is finishing; otherwise the cast requires
        // TopUltraRatersActivity as host.
        if (!requireActivity().isFinishing) {
            LogUtil.d(TAG, "Personal Ultra Rate Data : " + data)

            (requireActivity() as TopUltraRatersActivity).bindOwnRank(data)
        }
    }

    /**
     * Builds a minimal User from the clicked row; a null topUserId becomes id 0 and missing
     * merchant or verified flags become false.
     */
    override fun onItemClicked(position: Int, data: TopUltraRaters) {
        UserProfileActivity.start(requireContext(), User(
                id = data.topUserId?.toLong() ?: 0L,
                fullName = data.username,
                profilePictureUrl = data.profilePictureUrl,
                isMerchant = data.isMerchant ?: false,
                isVerified = data.isUserVerified ?: false
            )
        )
    }

    /**
     * The three empty states share one panel and differ only in icon, title and message; each
     * hides the list and shows the panel.
     */
    private fun showErrorState() {
        view!!.findViewById<RecyclerView>(R.id.rv_topUltraRaters)
            .hide()
        view!!.findViewById<LinearLayout>(R.id.ll_empty_state)
            .show()

        view!!.findViewById<ImageView>(R.id.iv_empty_state)
            .setImageResource(R.drawable.ranking_something_wrong_error_icon)
        view!!.findViewById<TextView>(R.id.tv_empty_state_title).text =
            getString(R.string.ranking_something_wrong_title)
        view!!.findViewById<TextView>(R.id.tv_empty_state_msg).text =
            getString(R.string.ranking_something_wrong_msg)
    }

    private fun showOfflineState() {
        view!!.findViewById<RecyclerView>(R.id.rv_topUltraRaters)
            .hide()
        view!!.findViewById<LinearLayout>(R.id.ll_empty_state)
            .show()

        view!!.findViewById<ImageView>(R.id.iv_empty_state)
            .setImageResource(R.drawable.ranking_no_internet_error_icon)
        view!!.findViewById<TextView>(R.id.tv_empty_state_title).text =
            getString(R.string.ranking_not_available_offline_title)
        view!!.findViewById<TextView>(R.id.tv_empty_state_msg).text =
            getString(R.string.ranking_no_internet_offline_msg)
    }

    private fun showNoRankings() {
        view!!.findViewById<RecyclerView>(R.id.rv_topUltraRaters)
            .hide()
        view!!.findViewById<LinearLayout>(R.id.ll_empty_state)
            .show()

        view!!.findViewById<ImageView>(R.id.iv_empty_state)
            .setImageResource(R.drawable.ranking_no_ranks_yet_icon)
        view!!.findViewById<TextView>(R.id.tv_empty_state_title).text =
            getString(R.string.ranking_no_rankings_yet_title)
        view!!.findViewById<TextView>(R.id.tv_empty_state_msg).text =
            getString(R.string.ranking_no_rankings_yet_msg)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
