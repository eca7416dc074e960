package o

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The most-rated board: its local page asks for the board as it opens, and its view model's repository
// (o.RankingRepository) stops as it makes the first-commit client o.RankingApiClient (its hidden base URL).
@RunWith(RobolectricTestRunner::class)
class MostRatedBoardTest {

    @Test
    fun theLocalPageStopsAtTheBoardsClient() {
        val stop = runCatching {
            Robolectric.buildActivity(MostRatedPostRanking::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
        }.exceptionOrNull()
        // Its base URL is decoded from its own table, which the first commit leaves empty.
        assertTrue("$stop", generateSequence(stop) { it.cause }.flatMap { it.stackTrace.asSequence() }
            .any { it.className.startsWith(RankingApiClient::class.java.name) })
    }
}
