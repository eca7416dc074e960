package com.belsarel.live

import android.content.Intent
import android.os.Looper
import android.view.View
import app.RoomType
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import com.belsarel.live.datamodel.LiveStreamConfiguration
import com.belsarel.live.datamodel.LiveStreamType
import o.LiveStreamManager
import o.StreamTypeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The create screen's type screen: only the types the user may start show, and the picked type, room size or game server go back with the form.
@RunWith(RobolectricTestRunner::class)
class LiveStreamTypeTest {

    @After
    fun reset() {
        LiveStreamManager.instance.menu = null
        LiveStreamManager.pageInfo = null
        LiveStreamManager.accessCheck = null
    }

    private fun start(sent: LiveStreamConfiguration): StreamTypeActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), StreamTypeActivity::class.java).putExtra("streramConfig", sent)
        val activity = Robolectric.buildActivity(StreamTypeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun pickedRoomSizeGoesBackWithTheForm() {
        // The app settings' live start switches, handed on as they arrive, decide which type entries show.
        LiveStreamManager.onAppSettings(AppSettingsV2Data(liveStartMultiVisibility = "ALLOW"))
        val activity = start(LiveStreamConfiguration(title = "Night run", type = LiveStreamType.MULTI))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.multiLayout).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.multiOptionsRow1).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.soloOptions).visibility)

        activity.findViewById<View>(R.id.multiOption4Button).performClick()
        activity.findViewById<View>(R.id.actionbarConfirm).performClick()

        assertTrue(activity.isFinishing)
        val back = shadowOf(activity).resultIntent.getParcelableExtra<LiveStreamConfiguration>("streramConfig")!!
        assertEquals(LiveStreamType.MULTI, back.type)
        assertEquals(RoomType.ROOM_TYPE_FOUR, back.multiStreamType)
        assertEquals("Night run", back.title)
    }

    @Test
    fun onlyAllowedTypesShowAndAGameStreamGetsItsServer() {
        LiveStreamManager.instance.menu = object : LiveStreamManager.MenuInfo {
            override val soloPermission = "HIDDEN"
            override val multiPermission = "HIDDEN"
            override val gamePermission = "ALLOW"
        }
        val activity = start(LiveStreamConfiguration(title = "Speedrun", type = LiveStreamType.SINGLE))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.soloLayout).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.gameLayout).visibility)

        activity.findViewById<View>(R.id.gameLayout).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.gameOptionsRow1).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.soloOptions).visibility)
        activity.findViewById<View>(R.id.actionbarConfirm).performClick()

        val back = shadowOf(activity).resultIntent.getParcelableExtra<LiveStreamConfiguration>("streramConfig")!!
        assertEquals(LiveStreamType.GAME, back.type)
        assertEquals("rtmp://sdk-stream.example:1935/live?doPublish=STREAM_KEY_PLACEHOLDER/", back.gameStreamServerUrl)
    }
}
