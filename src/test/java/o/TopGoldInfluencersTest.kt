package o

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The top gold influencers: the rankings menu's board opens TopGoldInfluencersActivity, which stops at its
// attachBaseContext lookup (ClassLookup) before its pages load.
@RunWith(RobolectricTestRunner::class)
class TopGoldInfluencersTest {

    @Test
    fun theBoardOpensTheInfluencersScreenWhichStopsAtItsStartUpLookup() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TopGoldInfluencerRanking.open(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TopGoldInfluencersActivity::class.java.name, intent.component?.className)

        val stop = runCatching { Robolectric.buildActivity(TopGoldInfluencersActivity::class.java, intent).setup() }.exceptionOrNull()
        assertTrue("$stop", generateSequence(stop) { it.cause }.any { it is HiddenLookupException })
    }
}
