/*
 * Feeds a two-page pager one Campaign: page 0 builds the primary tab fragment, any other page the
 * secondary.
 */
package o

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belsarel.campaigns.datamodel.Campaign

class CampaignPagerAdapter(
    fragment: Fragment,
    private val campaign: Campaign
) : FragmentStateAdapter(fragment) {

    /**
     * This count must stay in step with the when branches in createFragment.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            0 -> CampaignPrimaryTabFragment.newInstance(campaign)
            else -> CampaignSecondaryTabFragment.newInstance(campaign)
        }
    }

}
