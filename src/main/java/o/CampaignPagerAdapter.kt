/*
 * Supplies one fragment per campaign status tab to a ViewPager2. The tabs list sets the page
 * count, each tab's title through tabConfigurationStrategy, and which fragment class is built at
 * each position. Each fragment gets its own listener that forwards onRefresh to refreshListener.
 */
package o

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.GoldenGemTabStatus

class CampaignPagerAdapter(
    fragment: Fragment,
    val refreshListener: CampaignRefreshListener,
) : FragmentStateAdapter(fragment) {

    /**
     * Position in this list is the page index and the tab index, so reordering it moves both
     * titles and fragments together.
     */
    private val tabs =
        listOf(
            GoldenGemTabStatus.All to R.string.campaign_label_all,
            GoldenGemTabStatus.Active to R.string.campaign_label_active,
            GoldenGemTabStatus.Unlisted to R.string.campaign_label_unlisted,
            GoldenGemTabStatus.Completed to R.string.campaign_label_completed,
            GoldenGemTabStatus.Pending to R.string.campaign_label_pending
        )

    /**
     * Meant for a TabLayoutMediator, which calls it per tab to set the title from the paired
     * string resource.
     */
    val tabConfigurationStrategy =
        TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.setText(tabs[position].second)
        }

    override fun getItemCount() = tabs.size

    /**
     * The cast throws if a CampaignTabPage built here is not a Fragment.
     */
    override fun createFragment(position: Int): Fragment = fragmentFor(position) as Fragment

    /**
     * Builds a new fragment on every call. A position outside 0..4 throws from the list lookup.
     */
    fun fragmentFor(position: Int): CampaignTabPage {
        return when (tabs[position].first) {
            GoldenGemTabStatus.All -> AllCampaignsFragment(object : CampaignRefreshListener {
                override fun onRefresh() {
                    refreshListener.onRefresh()
                }
            })
            GoldenGemTabStatus.Active -> ActiveCampaignsFragment(object : CampaignRefreshListener {
                override fun onRefresh() {
                    refreshListener.onRefresh()
                }
            })
            GoldenGemTabStatus.Unlisted -> UnlistedCampaignsFragment(object : CampaignRefreshListener {
                override fun onRefresh() {
                    refreshListener.onRefresh()
                }
            })
            GoldenGemTabStatus.Completed -> CompletedCampaignsFragment(object : CampaignRefreshListener {
                override fun onRefresh() {
                    refreshListener.onRefresh()
                }
            })
            GoldenGemTabStatus.Pending -> PendingCampaignsFragment(object : CampaignRefreshListener {
                override fun onRefresh() {
                    refreshListener.onRefresh()
                }
            })
        }
    }

    companion object {
        private const val TAG = "CampaignCampaignsFragment"
    }
}
