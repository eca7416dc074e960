package com.belsarel.live

import android.os.Parcel
import app.MoshiProvider
import app.RoomType
import com.belsarel.live.datamodel.BaseLiveRankingsData.CycleStatus
import com.belsarel.live.datamodel.LiveRankingsTopRatesData
import com.belsarel.live.datamodel.LiveStreamConfiguration
import com.belsarel.live.datamodel.LiveStreamType
import com.belsarel.live.datamodel.LocationData
import o.LiveStreamConfigViewModel
import o.LiveStreamManager
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Setting up a stream before going live: the type the user may start, the form surviving the type screen, the access check.
@RunWith(RobolectricTestRunner::class)
class LiveStreamSetupTest {

    // A log-in elsewhere in the run hands the app settings' permissions on; each test starts without them.
    @Before
    @After
    fun reset() {
        LiveStreamManager.pageInfo = null
        LiveStreamManager.accessCheck = null
    }

    private fun permissions(solo: String, multi: String) = object : LiveStreamManager.PageInfo {
        override fun getEntryUserToken() = solo
        override fun getMultiStreamPermission() = multi
    }

    @Test
    fun newStreamStartsAsTheFirstTypeTheUserMayStart() {
        assertEquals(LiveStreamType.GAME, LiveStreamConfiguration().type)
        LiveStreamManager.pageInfo = permissions("HIDDEN", "ALLOW")
        assertEquals(LiveStreamType.MULTI, LiveStreamConfiguration().type)
        LiveStreamManager.pageInfo = permissions("ALLOW", "ALLOW")
        assertEquals(LiveStreamType.SINGLE, LiveStreamConfiguration().type)
    }

    @Test
    fun formComesBackFromTheTypeScreenUnchanged() {
        val sent = LiveStreamConfiguration(title = "Night run", type = LiveStreamType.MULTI, multiStreamType = RoomType.ROOM_TYPE_SIX,
            postTags = listOf("run"), locationData = LocationData("Park", latitude = 1.5))
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(sent, LiveStreamConfiguration.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun refusedAccessIsPostedWithItsMessage() {
        LiveStreamManager.accessCheck = object : LiveStreamManager.AccessCheck {
            override fun check(context: android.content.Context, callback: (Boolean, String?) -> Unit) = callback(false, "wallet not active")
        }
        val viewModel = LiveStreamConfigViewModel(RuntimeEnvironment.getApplication())
        viewModel.setTitle("")
        viewModel.verifyStream(RuntimeEnvironment.getApplication())
        val result = viewModel.result.value!!
        assertFalse(result.success)
        assertEquals("wallet not active", result.message)
        assertEquals("", result.data!!.title)
    }

    @Test
    fun rankingCycleStatusIsReadFromTheServersField() {
        val adapter = MoshiProvider.moshi.adapter(LiveRankingsTopRatesData::class.java)
        val cycle = adapter.fromJson("""{"cycleId":"c7","cycle":7,"cycleStatus":"FINALIZING","cycleTitle":null,"resetOn":null,
            "updateOn":null,"cycleStartAt":"2024-01-02T03:04:05.678Z","cycleEndAt":null,"previousCycleId":null,"nextCycle":null}""")!!
        assertEquals(CycleStatus.FINALIZING, cycle.getCycleStatus())
        assertNull(cycle.leaders)
        assertEquals(1704164645678L, cycle.getCycleStartAt(java.util.Locale.US)!!.time)
        assertEquals(CycleStatus.CURRENT, cycle.copy(cycleStatusText = null).getCycleStatus())
    }
}
