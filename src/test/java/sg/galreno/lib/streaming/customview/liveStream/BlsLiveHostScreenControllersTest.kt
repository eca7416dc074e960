package sg.galreno.lib.streaming.customview.liveStream

import android.view.View
import android.widget.TextView
import o.ChatStyleUtil
import o.StreamingMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sg.galreno.lib.streaming.R

// The SDK host's live controls: the like count and the floating text pad show only in the advance mode, which the chat styling follows.
@RunWith(RobolectricTestRunner::class)
class BlsLiveHostScreenControllersTest {
    @Test
    fun likesAndFloatingPadShowOnlyInAdvanceMode() {
        val app = RuntimeEnvironment.getApplication()
        val controls = BlsLiveHostScreenControllers(app)
        val likes = controls.findViewById<TextView>(R.id.tvLikeCount)

        controls.applyStreamingMode(StreamingMode.ADVANCE)
        controls.setLikeCount(7)
        assertEquals(View.VISIBLE, likes.visibility)
        assertEquals(View.VISIBLE, controls.findViewById<View>(R.id.blsFloatingTextPad).visibility)
        val shown = likes.text.toString()

        controls.applyStreamingMode(StreamingMode.SIMPLE)
        controls.setLikeCount(9)
        assertEquals(View.INVISIBLE, likes.visibility)
        assertEquals(View.GONE, controls.findViewById<View>(R.id.blsFloatingTextPad).visibility)
        assertEquals(shown, likes.text.toString())
        assertEquals(StreamingMode.SIMPLE, ChatStyleUtil.getInstance(app).streamingMode)
    }
}
