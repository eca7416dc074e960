/*
 * Supplies the pages and tab titles for the ad performance pager from a single ordered metrics
 * list. Each entry pairs a GoldenGemPerformanceType with a title string resource. createFragment
 * and tabConfigurationStrategy both index that list by position, so the order of the entries sets
 * the order of the tabs and pages.
 */
package o

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.GoldenGemPerformanceType

internal class AdPerformancePagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    companion object {
        private val TAG = "GoldenGemPerformanceViewPagerAdapter"
    }

    /**
     * The order here is the tab order. Position 0 is Impressions, with the views label and
     * ImpressionsChartFragment. Position 1 is Engagements.
     */
    private val metrics = listOf(
        Pair(
            GoldenGemPerformanceType.Impressions,
            R.string.campaign_ad_performance_views_label
        ),
        Pair(
            GoldenGemPerformanceType.Engagements,
            R.string.campaign_ad_performance_engagements_label
        )
    )

    val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy {
            tab: TabLayout.Tab, position: Int ->
        tab.setText(metrics[position].second)
    }

    override fun createFragment(position: Int): Fragment {
        // This when is an expression with no else branch, so it compiles only if the two branches
        // cover every GoldenGemPerformanceType value.
        return when (metrics[position].first) {
            GoldenGemPerformanceType.Impressions -> {
                ImpressionsChartFragment()
            }
            GoldenGemPerformanceType.Engagements -> {
                EngagementsChartFragment()
            }
        }
    }

    override fun getItemCount(): Int {
        return metrics.size
    }
}
