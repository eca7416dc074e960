package com.belsarel.start

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.R
import o.VersionControlDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The forced update: the dialog can't be cancelled, and "Update" opens the app's store page. */
@RunWith(RobolectricTestRunner::class)
class VersionControlTest {

    @Test
    fun updateOpensTheStorePage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = VersionControlDialog()
        dialog.show(activity.supportFragmentManager, VersionControlDialog.TAG)
        // A click within 500 ms of the clock's start counts as a repeat, as on a device just after boot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(dialog.isCancelable)

        dialog.requireView().findViewById<View>(R.id.downloadBTN).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.data.toString())
        assertFalse(dialog.isAdded)
    }
}
