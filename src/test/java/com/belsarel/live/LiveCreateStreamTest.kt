package com.belsarel.live

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.RoomType
import com.belsarel.live.datamodel.LiveStreamConfiguration
import com.belsarel.live.datamodel.LiveStreamType
import com.belsarel.live.ui.streamer.MultiGuestHostActivity
import o.CreateStreamFragment
import o.LiveStreamManager
import o.StreamTypeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The create form: a title of three to twenty characters (a longer one is cut to twenty) and a type picked on the type screen; going live starts the host of that type with the form.
@RunWith(RobolectricTestRunner::class)
class LiveCreateStreamTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun reset() = LiveStreamManager.setLiveActive(false)

    @Test
    fun goingLiveInAFourSeatRoomStartsTheMultiGuestHost() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val form = CreateStreamFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        idle()
        val view = form.requireView()
        val goLive = view.findViewById<View>(R.id.goLiveButton)

        view.findViewById<EditText>(R.id.streamTitle).setText("ab")
        view.findViewById<View>(R.id.selectTypeLayout).performClick()
        val typeScreen = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(StreamTypeActivity::class.java.name, typeScreen.component!!.className)
        val sent = typeScreen.getParcelableExtra<LiveStreamConfiguration>("streramConfig")!!
        val picked = sent.copy(type = LiveStreamType.MULTI, multiStreamType = RoomType.ROOM_TYPE_FOUR)
        shadowOf(activity).receiveResult(typeScreen, Activity.RESULT_OK, Intent().putExtra("streramConfig", picked))
        idle()
        assertEquals(activity.getString(R.string.live_multi_stream_option_4), view.findViewById<TextView>(R.id.liveTypeText).text.toString())
        assertFalse(goLive.isEnabled)

        view.findViewById<EditText>(R.id.streamTitle).setText("Night run by the river")
        idle()
        assertEquals("Night run by the riv", view.findViewById<EditText>(R.id.streamTitle).text.toString())
        assertTrue(goLive.isEnabled)
        goLive.performClick()
        idle()

        val host = shadowOf(activity).nextStartedActivity
        assertEquals(MultiGuestHostActivity::class.java.name, host.component!!.className)
        val config = host.getParcelableExtra<LiveStreamConfiguration>("stream_config")!!
        assertEquals("Night run by the riv", config.title)
        assertEquals(RoomType.ROOM_TYPE_FOUR, config.multiStreamType)
        assertTrue(LiveStreamManager.isLiveActive)
        assertTrue(activity.isFinishing)
    }
}
