package app

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.belsarel.commons.location.model.LocationData
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import core.AnnouncementDialogFragment
import core.AppLocationProvider
import o.AnnouncementImageDialogBinding
import o.AnnouncementPreferences
import o.Content
import o.LocationProviderBase
import o.LocationRequestConfig
import o.PushTokenHelper

// What app.LocationFacade names, on the things of the tree that stand under other names.

/**
 * The location helper the facade makes: core.AppLocationProvider over the facade's provider and request config, under the
 * names its callers use. start connects (asking for the location permission when it is missing, then the last fix or updates),
 * resume asks a running provider for updates again, stop ends them.
 */
class LocationHelper(locationProvider: LocationProviderBase, locationRequestConfig: LocationRequestConfig) {

    private val provider = AppLocationProvider(locationProvider, locationRequestConfig)

    fun start() = provider.start(initialize = true)

    fun resume() = provider.start()

    fun stop() = provider.stop()
}

/** Which location service the device has: o.PushTokenHelper's checks (Play services, Huawei Mobile Services). */
object LocationProviderSupport {

    fun isDefaultProviderAvailable(context: Context) = PushTokenHelper.isGmsAvailable(context)

    fun isAlternativeProviderAvailable(context: Context) = PushTokenHelper.isHuaweiAvailable(context)
}

/** The facade's provider on Huawei Mobile Services: HMS location's fused client, driven as o.GoogleLocationProvider drives Play services'. */
class AlternativeLocationProvider(private val activity: Activity) : LocationProviderBase(activity) {

    private lateinit var client: FusedLocationProviderClient

    private val callback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val location = locationResult.lastLocation
            notifyLocation(LocationData(location.latitude.toString(), location.longitude.toString()))
        }
    }

    override fun connect() {
        client = LocationServices.getFusedLocationProviderClient(activity)
    }

    override fun requestLastLocation() {
        if (hasLocationPermission() && isLocationEnabled()) {
            client.lastLocation.addOnSuccessListener { location ->
                if (location == null) requestLocationUpdates()
                else notifyLocation(LocationData(location.latitude.toString(), location.longitude.toString()))
            }
        }
    }

    override fun requestLocationUpdates() {
        if (hasLocationPermission() && isLocationEnabled()) {
            val request = LocationRequest().also {
                it.priority = config.priority.value
                it.interval = config.interval
                it.fastestInterval = config.fastestInterval
                it.numUpdates = config.numUpdates
            }
            client.requestLocationUpdates(request, callback, Looper.getMainLooper())
        }
    }

    override fun stopLocationUpdates() {
        client.removeLocationUpdates(callback)
    }
}

/** The image-resource dialog's binding (o.AnnouncementImageDialogBinding) under the names the facade's ImageDialog uses. */
typealias ImageDialogBinding = AnnouncementImageDialogBinding

val AnnouncementImageDialogBinding.imageView get() = resourceImageView

/** The store of read announcement ids (o.AnnouncementPreferences) under the names the facade's announcement manager uses. */
typealias ReadAnnouncementStore = AnnouncementPreferences

fun AnnouncementPreferences.getReadAnnouncementIds() = loadIds()

/** The announcement dialogs' content (o.Content) under the names the facade's announcement manager builds it with. */
object AnnouncementContent {

    fun Text(id: String, title: String, message: String, imageUrl: String, linkUrl: String): Content =
        Content.Text(id, title, message, imageUrl, linkUrl)

    fun Image(id: String, imageUrl: String, linkUrl: String): Content = Content.Image(id, imageUrl, linkUrl)
}

/**
 * The announcement dialog (core.AnnouncementDialogFragment, which shows text and image content) under the names the facade's
 * announcement manager opens it by; the home and register flags are read nowhere.
 */
object AnnouncementDialogs {

    fun newInstance(content: Content, isHome: Boolean, register: Boolean) = AnnouncementDialogFragment.newInstance(content)

    fun tag() = AnnouncementDialogFragment.tagName()
}

typealias AnnouncementTextDialog = AnnouncementDialogs

typealias AnnouncementImageDialog = AnnouncementDialogs
