package com.belsarel.campaigns

import androidx.fragment.app.FragmentActivity
import app.GoldenTicketActivity
import com.belsarel.android.notification.model.GoldenGemAd
import o.GoldenGemLauncher
import o.HiddenLookupException
import o.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A golden-ticket notification: its payload becomes the screen's ad, the notification list's tap opens the registered screen,
// and the screen stops at its start-up lookup.
@RunWith(RobolectricTestRunner::class)
class CampaignGoldenTicketTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun aPostRateTicketCarriesItsAdAndTheScreenStopsAtItsLookup() {
        val intent = GoldenTicketActivity.createPostRateIntent(activity, """{"id":"g1","postIds":["42","43"],"user":{"id":"7"}}""")
        assertEquals(NotificationType.GoldenTicketPostRate, intent.getSerializableExtra("EXTRA_TYPE"))
        val ad = intent.getParcelableExtra<GoldenGemAd>("EXTRA_GOLDEN_GEM_AD")!!
        assertEquals("g1", ad.id)
        assertEquals("42", ad.postId)

        GoldenGemLauncher.launch(activity, NotificationType.GoldenTicketPostRate, ad)
        val opened = shadowOf(activity).nextStartedActivity
        assertTrue(activity.packageManager.queryIntentActivities(opened, 0).any { it.activityInfo.name == GoldenTicketActivity::class.java.name })
        val failure = runCatching { Robolectric.buildActivity(GoldenTicketActivity::class.java, opened).setup() }.exceptionOrNull()
        assertTrue("$failure", generateSequence(failure) { it.cause }.any { it is HiddenLookupException })
    }
}
