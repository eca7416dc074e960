package app

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.belsarel.R
import o.LocationRequestConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The location the main screen and the location pages start: the facade's helper on the Play services provider keeps the
// device's fix as the app's location, which the facade reads back.
@RunWith(RobolectricTestRunner::class)
class LocationFacadeTest {

    @Test
    fun theStartedHelperKeepsTheDevicesFix() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 14.5995
            longitude = 120.9842
            time = 1
        })

        val facade = LocationTrackerFactory()
        facade.create(activity, LocationRequestConfig()).start()

        assertEquals("14.5995", facade.getLocationData().latitude)
        assertEquals("120.9842", facade.getLocationData().longitude)
    }

    // The facade's image dialog shows the image resource its arguments name.
    @Test
    fun theImageDialogShowsTheImageItIsGiven() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = LocationFacade.ImageDialog().apply { arguments = bundleOf("imageResource" to R.drawable.placeholder_user_avatar) }
        dialog.show(activity.supportFragmentManager, "image")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(dialog.dialog!!.findViewById<ImageView>(R.id.resourceImageView).drawable)
    }
}
