package o

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
}
