package com.belsarel.campaigns

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.CampaignSettings
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignMediaContent
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.datamodel.CampaignPoster
import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.google.android.exoplayer2.ui.PlayerView
import o.AdPreviewFragment
import o.FullPostPreviewFragment
import o.RemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The ad preview: the campaign's post as explore shows it under the chosen poster, then as the full post (a video plays
// muted in the preview's player; the bookmark follows the favourites setting).
@RunWith(RobolectricTestRunner::class)
class CampaignPreviewTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun campaign(type: String) = Campaign.create(
        CampaignSectionType.EXISTING_SECTION,
        posts = listOf(CampaignPost(id = 42, title = "Sunset", content = "At the beach",
            mediaContents = listOf(CampaignMediaContent(type = type, width = 4, height = 5, videoClipUrl = "file:///clip.mp4")))),
        campaignPoster = CampaignPoster.CAROUSEL
    )

    private fun show(fragment: Fragment): View {
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    @After
    fun clear() {
        RemoteConfig.campaignSettings = null
    }

    @Test
    fun theFirstPageShowsThePostAsExploreShowsItsPoster() {
        val root = show(AdPreviewFragment().apply { arguments = bundleOf("campaign" to campaign("image")) })
        assertEquals(2, root.findViewById<ViewPager2>(R.id.vp_ad_preview).adapter!!.itemCount)
        val explore = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.first().requireView()
        assertEquals(activity.getString(R.string.campaign_poster_preview_title_carousel),
            explore.findViewById<TextView>(R.id.posterPreviewText).text.toString())
        assertEquals("Sunset", explore.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals(View.GONE, explore.findViewById<View>(R.id.iv_play_button).visibility)
    }

    @Test
    fun theFullPostPlaysAVideoAndHidesTheBookmarkWhenFavouritesAreHidden() {
        RemoteConfig.campaignSettings = CampaignSettings(profileFavoritesVisibility = "HIDDEN")
        val root = show(FullPostPreviewFragment.newInstance(campaign("video")))
        assertEquals("Sunset", root.findViewById<TextView>(R.id.headerTextView).text.toString())
        assertEquals("At the beach", root.findViewById<TextView>(R.id.descriptionTextView).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.typeImageView).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.bookmarkImageView).visibility)
        val player = root.findViewById<PlayerView>(R.id.videoPlayerView).player
        assertNotNull(player)
        assertEquals(0f, (player as com.google.android.exoplayer2.SimpleExoPlayer).volume)
    }
}
