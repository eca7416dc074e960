package com.belsarel.live

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.live.datamodel.LiveStreamConfiguration
import com.belsarel.live.datamodel.LiveStreamType
import com.belsarel.live.ui.streamer.MultiGuestHostActivity
import com.belsarel.live.ui.streamer.UltraRateController
import com.belsarel.ultrarate.model.UltraRate
import common.GuestInfo
import o.HiddenLookupException
import o.LiveInviteListDialog
import o.LiveStreamManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

// Hosting a multi-guest room: the host screen stops at its hidden start-up lookup (attachBaseContext); the viewers asking to
// join are invited from the invite list, at most as many as the room has free seats; an ultra rate a viewer sends shows on
// the host's overlay (its controller, over the host's view model queue and layout).
@RunWith(RobolectricTestRunner::class)
class LiveMultiGuestHostTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun invitedGuestsAreCappedAtTheFreeSeats() {
        val config = LiveStreamConfiguration(title = "Duet night", type = LiveStreamType.MULTI)
        val intent = Intent(RuntimeEnvironment.getApplication(), MultiGuestHostActivity::class.java).putExtra("stream_config", config)
        assertThrows(HiddenLookupException::class.java) { Robolectric.buildActivity(MultiGuestHostActivity::class.java, intent).create() }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val asking = listOf(GuestInfo(11, "jonas", null, "Jonas"), GuestInfo(12, "lea", null, "Lea"), GuestInfo(13, "maria", null, "Maria"))
        var invited: List<GuestInfo>? = null
        LiveInviteListDialog.show(activity.supportFragmentManager, asking, 2, object : LiveInviteListDialog.OnRequestsAcceptedListener {
            override fun onAccepted(requesters: List<GuestInfo>) {
                invited = requesters
            }
        })
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("LIVE_REQUEST_JOIN_LIST_DIALOG") as LiveInviteListDialog
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val boxes = (1..3).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<CheckBox>(R.id.userCheckBox) }
        boxes.forEach { it.performClick() }
        assertFalse(boxes[2].isChecked)

        dialog.requireView().findViewById<View>(R.id.confirmBtn).performClick()
        assertEquals(listOf(11, 12), invited!!.map { it.userId })
    }

    @Test
    fun receivedUltraRateShowsOnTheOverlay() {
        val app = RuntimeEnvironment.getApplication()
        val host = MultiGuestHostActivity()
        LiveStreamManager.getComponent().inject(host)
        ReflectionHelpers.setField(host, "mApplication", app)
        val screen = LayoutInflater.from(app).inflate(R.layout.activity_multiguest_host, null)
        UltraRateController(host, screen.findViewById(R.id.ultraRateContainerFrameLayout), screen.findViewById(R.id.liveUltrarateAnimation),
            screen.findViewById(R.id.ultraRateLinearLayout), screen.findViewById(R.id.liveUltrateCounter),
            screen.findViewById(R.id.ultrarateAmountAnimationTextView)).showUltraRate(UltraRate(id = "lea", username = "lea", ratingAmount = 25.0))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ultraRateContainerFrameLayout).visibility)
        assertEquals("lea 25", screen.findViewById<TextView>(R.id.ultrarateAmountAnimationTextView).text.toString())
        assertEquals(null, host.viewModel.pollUltraRate())
    }
}
