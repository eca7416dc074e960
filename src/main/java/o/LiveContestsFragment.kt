/*
 * Shows the live ranking contests as a list whose entries depend on feature access, and opens the
 * matching rankings screen when an entry is tapped. onCreateView binds the view that the Fragment
 * constructor inflates. onViewCreated then sets up the toolbar, fills the adapter with one entry
 * per allowed rank type, and only after that observes the view model so its rewards update the
 * entries already shown. The adapter is created lazily and lives as long as the fragment, so it
 * survives view recreation.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingReward

class LiveContestsFragment : Fragment(R.layout.live_fragment_menu) {

    private var binding: LiveFragmentMenuBinding? = null
    private val viewModel: LiveContestsViewModel by viewModels()
    /**
     * Created on first access in setupRecyclerView. The click callback maps a reward's
     * rankTypeEnum to a navigation action, and any other type does nothing.
     */
    private val adapter: LiveRankingRewardAdapter by lazy {
        LiveRankingRewardAdapter { reward ->
            when (reward.rankTypeEnum) {
                LiveRankType.MOST_ULTRA_RATINGS -> findNavController().navigate(R.id.action_fragmentLiveContests_to_fragmentLiveRankingsTopRates)
                LiveRankType.MOST_VIEWS -> findNavController().navigate(R.id.action_fragmentLiveContests_to_fragmentLiveRankingsTopViewers)
                else ->{}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Super inflates the layout given to the Fragment constructor, and the binding wraps that
        // view instead of inflating again. If super returns null, binding stays null and every
        // later binding?. call is skipped.
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            binding = LiveFragmentMenuBinding.bind(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.let {
            // The toolbar becomes the support action bar first, so the home-up and title calls
            // that follow apply to it.
            it.setSupportActionBar(binding?.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.title = it.getString(R.string.liveRankings_contests_title)
        }

        binding?.toolbar?.setNavigationOnClickListener {
            navigateBack(it)
        }
        // If the toolbar has no navigation icon at this point, the tint is skipped.
        binding?.toolbar?.navigationIcon?.setTint(ContextCompat.getColor(requireContext(), R.color.white))
        setupRecyclerView()
        observeRankingRewards()
    }

    private fun navigateBack(view: View) {
        requireActivity().onBackPressed()
    }

    private fun observeRankingRewards() {
        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed even though the
        // fragment lives on.
        viewModel.getRankingRewards().observe(viewLifecycleOwner) {
            addRewards(it)
        }
    }

    private fun addRewards(it: List<LiveRankingReward>?) {
        // A null list is ignored, and each reward goes to the adapter one by one.
        it?.forEach { rankings ->
                adapter.update(rankings)
            }
        }

    private fun setupRecyclerView() {
        binding?.recyclerView?.adapter = adapter
        // The adapter outlives the view, so clearing first stops a recreated view from showing the
        // entries twice.
        adapter.clear()
        adapter.addAll(buildRewards())
    }

    private fun buildRewards(): List<LiveRankingReward> {
        return mutableListOf<LiveRankingReward>().also {
            // Null stats give an empty list. An entry is added only when the access string equals
            // ALLOW's name, so if both are allowed the list is ultra ratings first, then views.
            LiveStreamManager.getLiveFeatureStats()?.let { liveFeatureStats ->

            if (liveFeatureStats.getUltraRatingsAccess() == FeatureAccess.ALLOW.name) {
                it.add(LiveRankingReward(LiveRankType.MOST_ULTRA_RATINGS.type))
            }
            if (liveFeatureStats.getViewsAccess() == FeatureAccess.ALLOW.name) {
                it.add(LiveRankingReward(LiveRankType.MOST_VIEWS.type))
            }
        }
    }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
