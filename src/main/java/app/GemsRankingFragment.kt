/*
 * Shows users ranked by gems in a pull-to-refresh list, switching between a country board and a
 * global board according to the host activity's current tab. A refresh empties the adapter and
 * then asks the view model for data. The local tab requests ranks by user type and country code.
 * The global tab first calls load, and the result LiveData then decides between requesting global
 * ranks and showing the coming-soon text. Observers on ranks, result, loading and failure swap
 * between the list and an empty-state panel.
 */
package app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.core_lib.model.User

class GemsRankingFragment : Fragment(), OnUserClickListener {
    
    private lateinit var topGemsRankingAdapter: GemRankAdapter
    private lateinit var topFollowedLlm: LinearLayoutManager
    private val viewModel: RankingViewModel by viewModels()
    /**
     * Resolved on first access; the host activity must be a RankingActivity or this cast throws
     * ClassCastException.
     */
    private val rankingActivity: RankingActivity by lazy { requireActivity() as RankingActivity }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val view =  container?.inflate(R.layout.fragment_gems_ranking)
        return view ?: container
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupRecyclerView assigns the lateinit adapter and layout manager, and
        // refreshGems and the observers use both, so calling them first would throw
        // UninitializedPropertyAccessException.
        setupRecyclerView()
        refreshGems()
        observeViewModel()
        view.findViewById<TextView>(R.id.tv_top).setOnClickListener {
            view.findViewById<RecyclerView>(R.id.rv_top_gems).smoothScrollToPosition(0)
        }
        view.findViewById<TextView>(R.id.tv_bottom).setOnClickListener {
            val rv = view.findViewById<RecyclerView>(R.id.rv_top_gems)
            // With no rows, itemCount - 1 would be -1, so the scroll is skipped.
            if (topGemsRankingAdapter.itemCount >= 1)
                rv.smoothScrollToPosition(topGemsRankingAdapter.itemCount - 1)
        }
    }
    
    private fun setupRecyclerView() {
        // The swipe gesture goes through the same refresh path as the first load, so both tabs are
        // handled alike.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_top_gems).setOnRefreshListener { refreshGems() }
        
        topGemsRankingAdapter = GemRankAdapter(
            requireActivity(),
            mutableListOf(),
            requireActivity().intent.getStringExtra("user_type") ?: "user"
        )
        topGemsRankingAdapter.onItemClickListener = this
        topFollowedLlm = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rv_top_gems).layoutManager = topFollowedLlm
        requireView().findViewById<RecyclerView>(R.id.rv_top_gems).adapter = topGemsRankingAdapter
    }

    fun refreshGems() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_top_gems).isRefreshing = true
        // Empties the list before loading so rows from the previously shown tab do not linger
        // while the new request runs.
        topGemsRankingAdapter.updateRankList(mutableListOf())
        
        if (rankingActivity.isLocalTab()) {
            val userType = requireActivity().intent.getStringExtra("user_type") ?: "user"
            val countryCode = rankingActivity.countryCode()
            viewModel.loadRanksByCountry(userType, countryCode)
        } else {
            // The global tab first asks whether the global boards are on; the answer picks the
            // global request or the coming-soon text.
            clearGems()
        }
    }
    
    private fun clearGems() {
        viewModel.load()
    }
    
    /**
     * Observe ViewModel LiveData
     */
    private fun observeViewModel() {
        // A non-empty list shows the list and both scroll labels; an empty one shows the empty
        // panel, titled according to the current tab.
        viewModel.getRanks().observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                // Show data and hide empty state
                showView(requireView().findViewById<RecyclerView>(R.id.rv_top_gems))
                showView(requireView().findViewById<SwipeRefreshLayout>(R.id.srl_top_gems))
                hideView(requireView().findViewById<LinearLayout>(R.id.ll_empty_state))
                makeVisible(requireView().findViewById<TextView>(R.id.tv_top))
                makeVisible(requireView().findViewById<TextView>(R.id.tv_bottom))
                topGemsRankingAdapter.updateRankList(it)
                // Runs after updateRankList so the username lookup searches the new rows rather
                // than the old ones.
                scrollToCurrentUser()
            } else {
                // Show appropriate empty state based on the tab
                val emptyMessage = if (rankingActivity.isLocalTab()) {
                    resources.getString(R.string.ranking_empty_title)
                } else {
                    resources.getString(R.string.ranking_global_coming_soon_label)
                }
                requireView().findViewById<TextView>(R.id.tv_empty_state_title).text = emptyMessage
                showEmptyState()
            }
        }

        // Answer to the load call made on the global tab: true requests the global ranks with the
        // same user_type default, and false shows the coming-soon panel directly.
        viewModel.getResult().observe(viewLifecycleOwner) { enabled ->
            if (enabled) {
                val userType = requireActivity().intent.getStringExtra("user_type") ?: "user"
                viewModel.loadRanks(userType)
            } else {
                // Show coming soon message
                val emptyMessage = resources.getString(R.string.ranking_global_coming_soon_label)
                requireView().findViewById<TextView>(R.id.tv_empty_state_title).text = emptyMessage
                showEmptyState()
            }
        }

        viewModel.getLoading().observe(viewLifecycleOwner) { loading ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_top_gems).isRefreshing = loading
        }
        
        // Only the empty-state title text changes here; which panel is visible is left to the
        // other observers.
        viewModel.getFailed().observe(viewLifecycleOwner) { error ->
            if (error) {
                // Show error message - only on the local tab
                if (rankingActivity.isLocalTab()) {
                    val errorMessage = resources.getString(R.string.ranking_error_title)
                    requireView().findViewById<TextView>(R.id.tv_empty_state_title).text = errorMessage
                } else {
                    // On the global tab, show coming soon instead of error
                    val comingSoonMessage = resources.getString(R.string.ranking_global_coming_soon_label)
                    requireView().findViewById<TextView>(R.id.tv_empty_state_title).text = comingSoonMessage
                }
            }
        }
    }
    
    private fun scrollToCurrentUser() {
        val user = UserSession.currentUser()
        // A result of -1 means the current user is not on this board, and the list then stays
        // where it is.
        val position = topGemsRankingAdapter.indexOfUsername(user.username)
        
        if (position != -1) {
            // An offset of 0 puts the user's row at the top edge, e.g. position 12 becomes the
            // first visible row.
            topFollowedLlm.scrollToPositionWithOffset(position, 0)
        }
    }
    
    /**
     * Hides both scroll labels and the list together, so no shortcut points at an empty list.
     */
    private fun showEmptyState() {
        makeHidden(requireView().findViewById<TextView>(R.id.tv_top))
        makeHidden(requireView().findViewById<TextView>(R.id.tv_bottom))
        showView(requireView().findViewById<LinearLayout>(R.id.ll_empty_state))
        hideView(requireView().findViewById<SwipeRefreshLayout>(R.id.srl_top_gems))
        hideView(requireView().findViewById<RecyclerView>(R.id.rv_top_gems))
    }
    
    override fun onUserClick(user: User) {
        // Row taps reach this fragment because setupRecyclerView registers it as the adapter's
        // onItemClickListener.
        Router.showAccount(requireContext(), user)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
