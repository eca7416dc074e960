package com.belsarel.campaigns

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.google.android.material.tabs.TabLayout
import o.AdPerformanceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// An ad's performance (o.AdPerformanceFragment, opened only by the first commit's example screen): its views and engagements
// tabs, whose first page stops as its view model is made (o.GoldenGemRepository's hidden lookup).
@RunWith(RobolectricTestRunner::class)
class CampaignPerformanceTest {
    @Test
    fun thePerformanceShowsItsTabsAndItsPageStopsAtTheRepository() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AdPerformanceFragment().apply {
            arguments = bundleOf("campaign" to Campaign.create(CampaignSectionType.EXISTING_SECTION))
        }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf(activity.getString(R.string.campaign_ad_performance_views_label),
            activity.getString(R.string.campaign_ad_performance_engagements_label)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val stop = runCatching {
            fragment.requireView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            fragment.requireView().layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
        }.exceptionOrNull()!!
        assertTrue(generateSequence(stop) { it.cause }.any { e -> e.stackTrace.any { it.className == "o.GoldenGemRepository" } })
    }
}
