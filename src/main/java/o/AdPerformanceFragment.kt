/*
 * Shows one campaign's ad performance as a tabbed pager whose pages and tab titles come from
 * AdPerformancePagerAdapter. onCreateView inflates the data-bound layout, hides the host's bottom
 * navigation and toolbar when the activity is a CampaignHost, and then wires the pager. The
 * campaign comes from the navigation arguments, and getCampaignId reads its id from there.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belsarel.campaigns.R

class AdPerformanceFragment : Fragment() {

    /**
     * Filled from the navigation arguments on first access, so it can only be read once the
     * fragment has its arguments.
     */
    val args: AdPerformanceArgs by navArgs()

    private val pagerAdapter by lazy {
        AdPerformancePagerAdapter(this)
    }

    fun getCampaignId() = args.campaign.id

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding: CampaignFragmentAdPerformanceViewpagerBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.campaign_fragment_ad_performance_viewpager,
                container,
                false
            )

        // Hide bottom navigation view and top tool bar
        (requireActivity() as? CampaignHost)?.let {
            // The safe cast means an activity that isn't a CampaignHost is left as it is, with no
            // crash.
            it.setBottomNavVisible(false)
            it.setToolbarVisible(false)
        }

        setupPager(binding)

        return binding.root
    }

    private fun setupPager(binding: CampaignFragmentAdPerformanceViewpagerBinding) {
        val pagerAdapter = AdPerformancePagerAdapter(this)

        // Swiping is turned off, so the only way to change pages is to tap a tab.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter
        // The mediator takes each tab's title from the adapter's strategy, so tab i and page i
        // always come from the same metrics entry.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            pagerAdapter.tabConfigurationStrategy
        ).attach()
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

}
