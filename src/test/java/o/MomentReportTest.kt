package o

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// A moment's viewers and raters: the owner's seen strip in the moments viewer opens the report (o.ReportDialog), whose
// viewers list (MomentViewersFragment) asks MomentViewModel for the first page; its request parameters come from a
// hidden class (ClassResolver), so it stops there. The viewer itself stops earlier, so the report is shown directly.
@RunWith(RobolectricTestRunner::class)
class MomentReportTest {

    @Test
    fun theViewersListStopsAtItsParametersLookup() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val report = ReportDialog.newInstance(7L, 3, 12, object : ReportDialog.Listener { override fun onDone() {} })
        val failure = runCatching {
            report.show(activity.supportFragmentManager, ReportDialog.TAG)
            shadowOf(Looper.getMainLooper()).idle()
        }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className == MomentViewModel::class.java.name && it.methodName == "getMomentViewers" })
    }

    @Test
    fun aRecreatedViewersListStillAsksForItsMoment() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Held at CREATED (as an unshown tab is), the list makes no view and so no request until it is let through.
        val viewers = MomentViewersFragment.newInstance(7L)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, viewers)
            .setMaxLifecycle(viewers, Lifecycle.State.CREATED).commitNow()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val manager = controller.get().supportFragmentManager
        val recreated = manager.findFragmentById(android.R.id.content) as MomentViewersFragment
        // Its first request logs the moment id, then stops at the hidden parameters lookup.
        runCatching { manager.beginTransaction().setMaxLifecycle(recreated, Lifecycle.State.RESUMED).commitNow() }
        assertEquals(listOf("momentId: 7"), ShadowLog.getLogsForTag("getMomentViewers").map { it.msg })
    }
}
