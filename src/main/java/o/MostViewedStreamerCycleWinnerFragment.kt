/*
 * Shows the most-viewed streamer of a ranking cycle as a header, a top-1 card and a paged list,
 * with another cycle chosen from a dialog. onViewCreated binds the views, sets the adapter, shows
 * the loading text, wires the title click and then observes four view model streams. Those streams
 * feed the adapter, the visibility switch, the top card and the title. The cycle id read from
 * arguments decides, both at start and on success, whether the content layout or the description
 * is shown. All view access goes through the nullable itemBinding, so each call is skipped when it
 * is null.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingTopViewsUser
import com.belsarel.live.datamodel.LiveRankingsUser
import extensions.bindClick

class MostViewedStreamerCycleWinnerFragment : Fragment(R.layout.live_fragment_most_viewed_streamer_cycle_winner) {

    // Cache of looked-up views, cleared when the view is destroyed.
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    private var itemBinding: LiveFragmentMostViewedStreamerCycleWinnerBinding? = null
    /**
     * orEmpty turns a missing argument into an empty string, which the visibility checks treat as
     * having no winner.
     */
    private val previousCycleId: String by lazy { arguments?.getString(EXTRA_PREVIOUS_CYCLE_ID).orEmpty() }

    /**
     * The factory captures previousCycleId and the user's country when the view model is first
     * created, so later changes to either do not reach it.
     */
    private val viewModel: CycleWinnerViewModel by viewModels {
        CycleWinnerViewModelFactory(
            WinnerRepository(),
            previousCycleId,
            LiveStreamManager.countryCode
        )
    }

    /**
     * Built once per fragment instance, so the same adapter is reattached when the view is
     * recreated. A clicked item with a null user is ignored.
     */
    private val adapter: LiveRankingAdapter by lazy {
        LiveRankingAdapter(
            selectable = true,
            onClickListener = { item -> item.user?.let { onUserClicked(it) } }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemBinding = LiveFragmentMostViewedStreamerCycleWinnerBinding.bind(view)
        itemBinding?.headerText?.bindText(
            getString(
                R.string.live_rankingsListHeader_top_1,
                WinnerSortFormatter.format(WinnerSort.MOST_VIEWS, requireContext())
            )
        )
        itemBinding?.avatar?.bindImage()
        // Applies the same rule as the SUCCESS branch of bindLoadState: an id of "" hides the
        // content and shows the description, while any other id does the reverse.
        val hasWinner = previousCycleId.isNotEmpty()
        itemBinding?.contentLayout?.isVisible = hasWinner
        itemBinding?.descriptionBinding?.root?.isVisible = !hasWinner
        setUpRecyclerView()
        // Only sets the text of the empty view; that view becomes visible when the LOADING state
        // arrives.
        showLoadingWinner()
        setUpTitleClick()
        observeViewModel()
    }

    private fun setUpTitleClick() {
        itemBinding?.titleText?.bindClick {
            CycleSortDialog.show(
                fragmentManager = childFragmentManager,
                rankType = WinnerSort.MOST_VIEWS,
                listener = { event ->
                    event.id?.let {
                        // Runs only for dialog events that carry a non-null id; events without one
                        // change nothing.
                        viewModel.selectCycle(it)
                    }
                }
            )
        }
    }

    private fun setUpRecyclerView() {
        itemBinding?.recyclerView?.adapter = adapter
    }

    private fun showLoadingWinner() {
        itemBinding?.emptyBinding?.emptyText?.text = getString(R.string.live_ranking_loading_winner)
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and the
        // observers are registered again on the next onViewCreated.
        viewModel.pages().observe(viewLifecycleOwner, Observer { winners ->
            submitWinners(winners)
        })
        viewModel.workState().observe(viewLifecycleOwner, Observer { state ->
            bindLoadState(state)
        })
        viewModel.top1User().observe(viewLifecycleOwner, Observer { item ->
            bindTopWinner(item)
        })
        viewModel.cycleTitle().observe(viewLifecycleOwner, Observer { name ->
            bindCycleName(name)
        })
    }

    private fun submitWinners(winners: PagedList<LiveRankingTopViewsUser>) {
        adapter.submitList(winners)
    }

    private fun bindLoadState(loadState: WinnerLoadState?) {
        // LOADING shows only the empty view. SUCCESS shows either the content or the description.
        // FAILED shows only loadingBinding. A null state leaves every view as it was.
        when (loadState) {
            WinnerLoadState.LOADING -> {
                itemBinding?.apply {
                    emptyBinding.root.isVisible = true
                    contentLayout.isVisible = false
                    loadingBinding.root.isVisible = false
                    descriptionBinding.root.isVisible = false
                }
            }
            WinnerLoadState.SUCCESS -> {
                itemBinding?.apply {
                    emptyBinding.root.isVisible = false
                    loadingBinding.root.isVisible = false
                    val hasWinner = previousCycleId.isNotEmpty()
                    contentLayout.isVisible = hasWinner
                    descriptionBinding.root.isVisible = !hasWinner
                }
            }
            WinnerLoadState.FAILED -> {
                itemBinding?.apply {
                    emptyBinding.root.isVisible = false
                    contentLayout.isVisible = false
                    loadingBinding.root.isVisible = true
                    descriptionBinding.root.isVisible = false
                }
            }
            null -> Unit
        }
    }

    /**
     * A null item sets each field to null, so the card is blanked instead of keeping the previous
     * winner.
     */
    private fun bindTopWinner(item: LiveRankingTopViewsUser?) {
        itemBinding?.avatarView?.bindAvatar(item?.user?.profilePictureUrl)
        itemBinding?.usernameText?.text = item?.user?.username
        itemBinding?.usernameText?.bindUser(item?.user)
        itemBinding?.viewsText?.text = item?.viewsCount?.formatWithComma()
        itemBinding?.gemsText?.bindText(item?.gemReward?.formatWithComma())
    }

    private fun bindCycleName(cycleName: String?) {
        itemBinding?.titleText?.bindText(cycleName)
    }

    fun onUserClicked(user: LiveRankingsUser) {
        // Skips ids that are null, empty or "0". For example, id "0" opens nothing.
        if (!user.id.isNullOrEmpty() && user.id != "0") {
            // When there is no current handler, the click does nothing.
            LiveStreamManager.instance.currentHandler()?.let {
                // The cast requires the host activity to be an AppCompatActivity; any other host
                // throws ClassCastException.
                it.openUser(requireActivity() as AppCompatActivity, user)
            }
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view, so they are dropped here.
        clearViewCache()
    }

    companion object {

        private const val EXTRA_PREVIOUS_CYCLE_ID = "EXTRA_PREVIOUS_CYCLE_ID"

        /**
         * The way to build this fragment with its cycle id; the id goes into
         * arguments so it survives recreation.
         */
        fun newInstance(cycleId: String): MostViewedStreamerCycleWinnerFragment {
            val bundle = Bundle()
            // Uses the same key that previousCycleId reads, so the id given here is the one the
            // fragment uses for its view model and visibility checks.
            bundle.putString(EXTRA_PREVIOUS_CYCLE_ID, cycleId)
            val fragment = MostViewedStreamerCycleWinnerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
