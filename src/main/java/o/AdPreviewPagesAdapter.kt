package o

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belsarel.campaigns.datamodel.Campaign

/** The ad preview's pages: the campaign's post as explore shows it, then as the full post. */
class AdPreviewPagesAdapter(fragment: Fragment, private val campaign: Campaign) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) ExplorePostPreviewFragment.newInstance(campaign) else FullPostPreviewFragment.newInstance(campaign)
}
