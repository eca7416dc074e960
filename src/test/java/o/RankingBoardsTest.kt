package o

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.RankingActivity
import app.TopUltraRatersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.util.TimeZone

// The leaderboards: the rankings menu (o.RankingOptionActivity, whose starter is in no file), the user and merchant rankings
// (app.RankingActivity) and the top ultra raters (app.TopUltraRatersActivity), each opened by its own starter, stop at their
// attachBaseContext lookups before any board loads.
@RunWith(RobolectricTestRunner::class)
class RankingBoardsTest {

    private fun assertStopsAtAttach(from: FragmentActivity, screen: Class<out Activity>) {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        val failure = runCatching { Robolectric.buildActivity(screen, intent).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null && stop.stackTrace.any { it.className == screen.name && it.methodName == "attachBaseContext" })
    }

    @Test
    fun theMenuAndItsBoardsStopAtTheirStartUpLookups() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RankingOptionActivity.start(from)
        assertStopsAtAttach(from, RankingOptionActivity::class.java)
        RankingActivity.start(from, "user")
        assertStopsAtAttach(from, RankingActivity::class.java)
        TopUltraRatersActivity.start(from)
        assertStopsAtAttach(from, TopUltraRatersActivity::class.java)
    }

    // The gold givers' next update time (String.parseDate) reads the server's trailing Z as UTC, whatever the device's zone.
    @Test
    fun aServerTimeIsReadAsUtcInAnyZone() {
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Manila"))
            val time = "2024-01-02T03:04:05.678Z"
            assertEquals(Instant.parse(time).toEpochMilli(), time.parseDate().time)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
