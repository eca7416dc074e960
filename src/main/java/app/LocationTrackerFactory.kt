package app

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import o.LocationRequestConfig

/** The location facade (app.LocationFacade) under the name the main screen and the location pages use. */
typealias LocationTrackerFactory = LocationFacade

/** What the facade makes (app.LocationHelper) under the name the location pages use. */
typealias LocationTracker = LocationHelper

/** The facade's createLocationHelper under the name its callers use. */
fun LocationFacade.create(activity: Activity, config: LocationRequestConfig): LocationHelper = createLocationHelper(activity, config)

/** Whether the device's GPS is switched on. */
fun LocationFacade.isGpsEnabled(activity: Activity): Boolean =
    (activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
