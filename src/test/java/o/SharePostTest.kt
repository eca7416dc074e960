package o

import android.content.Intent
import com.belsarel.android.createpost.share.activity.CreateSharePostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Posting shared text or a link: the share sheet's text (ACTION_SEND, text/plain) opens the share screen
// (CreateSharePostActivity, its form ShareTextUploadFragment), which looks up a hidden class as its context is
// attached, so it stops there before the form shows. Past that stop the screen is made directly (as LiveMultiGuestHostTest
// makes its host), unattached: a second share arriving while it is open (onNewIntent) must be the text the form reads.
@RunWith(RobolectricTestRunner::class)
class SharePostTest {

    @Test
    fun sharedTextOpensTheShareScreenWhichStopsAtItsStartUpLookup() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look https://example.com/a")
        val found = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(share, 0)
        assertEquals(CreateSharePostActivity::class.java.name, found.single().activityInfo.name)

        val failure = runCatching { Robolectric.buildActivity(CreateSharePostActivity::class.java, share).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className == CreateSharePostActivity::class.java.name && it.methodName == "attachBaseContext" })
    }

    @Test
    fun aSecondShareWhileTheScreenIsOpenIsTheTextItReads() {
        fun share(text: String) = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val screen = CreateSharePostActivity().apply { intent = share("first https://example.com/a") }

        // The form it then pushes needs an attached fragment host, which this unattached screen lacks.
        runCatching {
            CreateSharePostActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
                .apply { isAccessible = true }.invoke(screen, share("second https://example.com/b"))
        }
        assertEquals("second https://example.com/b", screen.sharedText())
    }
}
