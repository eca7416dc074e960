package o

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belsarel.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The location permission pop-up: Allow asks for the fine location; a grant is reported, then the pop-up closes
// (which reports a cancel as well).
@RunWith(RobolectricTestRunner::class)
class LocationPermissionDialogTest {

    @Test
    fun allowAsksForTheLocationAndAGrantIsReportedAsThePopUpCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        LocationPermissionDialog.show(activity.supportFragmentManager, object : PermissionListener {
            override fun onGranted() { answers += "granted" }
            override fun onDenied() { answers += "denied" }
            override fun onPermanentlyDenied() { answers += "permanently denied" }
            override fun onCancel() { answers += "cancel" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val popUp = activity.supportFragmentManager.findFragmentByTag(LocationPermissionDialog.TAG) as LocationPermissionDialog
        popUp.dialog!!.findViewById<View>(R.id.allowButton).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions)

        popUp.onRequestPermissionsResult(1000, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("granted", "cancel"), answers)
        assertNull(activity.supportFragmentManager.findFragmentByTag(LocationPermissionDialog.TAG))
    }
}
