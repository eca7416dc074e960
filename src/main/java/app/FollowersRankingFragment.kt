package app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.core_lib.model.User
import o.FollowerRankingsViewModel

/**
 * RankingActivity's followers page: the most-followed users (or merchants) of the user's country
 * on the local tab; on the global tab, the global board when it is on, else "coming soon".
 */
class FollowersRankingFragment : Fragment(), OnRankClickListener {

    private val viewModel: FollowerRankingsViewModel by viewModels()
    private val rankingActivity: RankingActivity by lazy { requireActivity() as RankingActivity }
    private lateinit var adapter: FollowerRankAdapter

    private fun userType() = requireActivity().intent.getStringExtra("user_type") ?: "user"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_gems_ranking, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FollowerRankAdapter(requireActivity(), listOf(), userType())
        adapter.onItemClickListener = this
        view.findViewById<RecyclerView>(R.id.rv_top_gems).let {
            it.layoutManager = LinearLayoutManager(requireActivity())
            it.adapter = adapter
        }
        view.findViewById<SwipeRefreshLayout>(R.id.srl_top_gems).setOnRefreshListener { refresh() }
        viewModel.rankings.observe(viewLifecycleOwner) {
            adapter.updateRankList(it)
            if (it.isEmpty()) showEmpty(if (rankingActivity.isLocalTab()) R.string.ranking_empty_title else R.string.ranking_global_coming_soon_label)
            else showView(view.findViewById<RecyclerView>(R.id.rv_top_gems)).also { hideView(view.findViewById(R.id.ll_empty_state)) }
        }
        viewModel.flag.observe(viewLifecycleOwner) { enabled ->
            if (enabled) viewModel.loadRankings(userType()) else showEmpty(R.string.ranking_global_coming_soon_label)
        }
        viewModel.loading.observe(viewLifecycleOwner) { view.findViewById<SwipeRefreshLayout>(R.id.srl_top_gems).isRefreshing = it }
        viewModel.failed.observe(viewLifecycleOwner) { if (it) showEmpty(R.string.ranking_error_title) }
        refresh()
    }

    fun refresh() {
        val view = view ?: return
        view.findViewById<SwipeRefreshLayout>(R.id.srl_top_gems).isRefreshing = true
        adapter.updateRankList(listOf())
        if (rankingActivity.isLocalTab()) viewModel.loadRankings(userType(), rankingActivity.countryCode()) else viewModel.loadFlag()
    }

    private fun showEmpty(message: Int) {
        val view = requireView()
        view.findViewById<TextView>(R.id.tv_empty_state_title).setText(message)
        showView(view.findViewById(R.id.ll_empty_state))
        hideView(view.findViewById<RecyclerView>(R.id.rv_top_gems))
    }

    override fun onUserClick(user: User) {
        Router.showAccount(requireContext(), user)
    }
}
