/*
 * Shows a campaign's ad previews as swipeable pages with a tab strip. onCreateView inflates the
 * layout, then onViewCreated reads the campaign argument, builds the page adapter, configures the
 * pager and links the tabs to it.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign

class AdPreviewFragment : Fragment() {

    private lateinit var pagesAdapter: AdPreviewPagesAdapter

    private lateinit var viewPager: ViewPager2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CampaignViewPagerAdPreviewBinding.inflate(inflater, container, false)
        val view: View = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast is to a non-null type, so a missing or wrongly typed argument throws here.
        val campaign = arguments?.get("campaign") as Campaign
        pagesAdapter = AdPreviewPagesAdapter(this, campaign)
        viewPager = view.findViewById(R.id.vp_ad_preview)
        viewPager.adapter = pagesAdapter
        // Turning off clipping lets pages draw into the pager's padding, and three offscreen pages
        // keep neighbours laid out.
        viewPager.clipToPadding = false
        viewPager.clipChildren = false
        viewPager.offscreenPageLimit = 3
        val tabLayout = view.findViewById<TabLayout>(R.id.tl_ad_preview)

        // The empty configure callback sets no tab text or icons.
        val tabLayoutMediator = TabLayoutMediator(
            tabLayout, viewPager
        ) { _, _ ->
        }
        // The mediator needs the pager to already have its adapter, so this must follow the
        // adapter assignment.
        tabLayoutMediator.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
