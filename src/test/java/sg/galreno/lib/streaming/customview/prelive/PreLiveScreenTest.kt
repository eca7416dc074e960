package sg.galreno.lib.streaming.customview.prelive

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import java.time.Duration
import common.StreamingMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.galreno.lib.streaming.R

// The pre-live screen's pages hand Go Live to the one listener form the host implements (BlsPreLiveScreen.Callback):
// a blank title is refused on the page, a titled one reaches the host trimmed, with the page's switches; the page it opens on
// is reported as the simple mode.
@RunWith(RobolectricTestRunner::class)
class PreLiveScreenTest {

    @Test
    fun goLiveOnAPageReachesTheHostsCallbackOnlyWithATitle() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = BlsPreLiveScreen(activity)
        val calls = mutableListOf<String>()
        val modes = mutableListOf<StreamingMode>()
        screen.setCallback(object : BlsPreLiveScreen.Callback {
            override fun onBeautyToggle() {}
            override fun onModeChanged(mode: StreamingMode) { modes += mode }
            override fun onGoLive(title: String, password: String, isUpcoming: Boolean, isFacebook: Boolean) {}
            override fun onGoLiveWithOptions(title: String, password: String, isUpcoming: Boolean, isFacebook: Boolean, isEnable2KResolutionWeb: Boolean) {
                calls += "$title|$password|$isUpcoming|$isFacebook|$isEnable2KResolutionWeb"
            }
            override fun onCameraSwitch() {}
            override fun onResolutionClick() {}
        })
        activity.setContentView(screen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // It opens on its second page, the simple one (the first, tab "Advance", is the advance page).
        assertEquals(StreamingMode.SIMPLE, modes.last())

        val title = screen.findViewById<EditText>(R.id.edtStreamTitle)
        val page = title.parent as View
        val goLive = page.findViewById<Button>(R.id.btnGoLive)
        goLive.performClick()
        assertEquals(emptyList<String>(), calls)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        title.setText("  Sunday jam  ")
        page.findViewById<View>(R.id.ibOrientation).performClick()
        goLive.performClick()
        assertEquals(listOf("Sunday jam||true|false|false"), calls)
    }
}
