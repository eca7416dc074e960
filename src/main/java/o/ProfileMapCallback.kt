/*
 * Adds a small static map of the profile's location to the visiting panel. Google Maps backs it
 * when GMS is available, and Huawei Maps otherwise. Each bind parses the coordinate strings. It
 * then either moves the marker on an already delivered map or requests the map asynchronously and
 * styles it when it arrives. Map and marker objects persist across binds, so a reused panel keeps
 * at most one marker per provider. When either coordinate is missing, a no-location background is
 * shown instead of the map.
 */
package o

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapsInitializer
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.belsarel.R

class ProfileMapCallback(context: Context, callback: ProfileAdapter.ProfileCallback) :
    ProfileCallbackWrapper(context, callback) {

    /**
     * These stay null until getMapAsync delivers a map. The show methods use that to choose
     * between first-time setup and a plain marker update.
     */
    private var huaweiMap: HuaweiMap? = null
    private var googleMap: GoogleMap? = null

    /**
     * Each marker is added once and then repositioned, so rebinding does not stack markers.
     */
    private var huaweiMarker: Marker? = null
    private var googleMarker: com.google.android.gms.maps.model.Marker? = null

    private val addressTXT: TextView = view.findViewById(R.id.addressTXT)
    private val mapCon: View = view.findViewById(R.id.mapCon)
    private val mapView: MapView = view.findViewById(R.id.map_view)
    private val huaweiMapView: com.huawei.hms.maps.MapView = view.findViewById(R.id.huawei_mapview)
    private val rl_no_location_bg: RelativeLayout = view.findViewById(R.id.rl_no_location_bg)

    val mapViews = mutableMapOf<Int, View>()
    private var savedInstanceState: Bundle? = null
    /**
     * Bind sets these fields, and the click handlers read them at click time, so a rebound panel
     * opens its latest coordinates.
     */
    var latitude: Double? = null
    var longitude: Double? = null

    init {
        initListeners()
        mapCon.visibility = View.VISIBLE
        // GMS is checked first. The Google MapView gets onCreate and onResume here once, while the
        // Huawei view is created later in showHuaweiMap.
        if (MobileServices.isGmsAvailable(view.context)) {
            mapView.onCreate(null)
            mapView.onResume()
        } else if (MobileServices.isHmsAvailable(view.context)) {
            savedInstanceState?.let { huaweiMapView.onCreate(it) }
        }
    }

    override fun bind() {
        super.bind()
        // Visibility depends only on the street address. When it is empty the label is hidden,
        // even though its text falls back to getAddress().
        addressTXT.visibility =
            if (profile.getStreetAddress().isNullOrEmpty()) View.GONE else View.VISIBLE
        addressTXT.text =
            if (profile.getStreetAddress().isNullOrEmpty()) profile.getAddress() else profile.getStreetAddress()

        if (profile.getLatitude().isNullOrEmpty() || profile.getLongitude()
                .isNullOrEmpty()
        ) {
            rl_no_location_bg.show()
        } else {
            rl_no_location_bg.hide()
            latitude = profile.getLatitude()?.toDouble()
            longitude = profile.getLongitude()?.toDouble()

            // Unlike init, this branch does not check isHmsAvailable, so any device without GMS
            // goes to the Huawei map.
            if (MobileServices.isGmsAvailable(view.context)) {
                showGoogleMap(latitude!!, longitude!!)
                mapView.onClickView {
                    openMapLocation(
                        view.context,
                        latitude!!,
                        longitude!!
                    )
                }
            } else {
                showHuaweiMap(latitude!!, longitude!!)
                huaweiMapView.onClickView {
                    openMapLocation(
                        view.context,
                        latitude!!,
                        longitude!!
                    )
                }
            }
        }
    }

    /**
     * While the first map request is pending, googleMap is still null. Each further bind queues
     * another getMapAsync carrying its own coordinates.
     */
    private fun showGoogleMap(latitude: Double, longitude: Double) {
        if (googleMap != null) {
            updateGoogleMarker(latitude, longitude)
        } else {
            mapView.getMapAsync {
                googleMap = it
                setupGoogleMap(it, latitude, longitude)
            }
        }
    }

    private fun showHuaweiMap(latitude: Double, longitude: Double) {
        // The Huawei API key is set on every call, before the view is created or the map is
        // requested.
        MapsInitializer.setApiKey(view.context.getString(R.string.huawei_maps_api_key))
        if (huaweiMap != null) {
            updateHuaweiMarker(latitude, longitude)
        } else {
            // This branch runs only while huaweiMap is null. Once a map has been delivered, later
            // binds skip onCreate and just move the marker.
            huaweiMapView.onCreate(savedInstanceState)
            huaweiMapView.getMapAsync { huaweiMapObject ->
                huaweiMap = huaweiMapObject
                setupHuaweiMap(huaweiMapObject, latitude, longitude)
            }
        }
    }

    private fun setupGoogleMap(googleMap: GoogleMap, latitude: Double, longitude: Double) {
        // Hiding the Huawei view once Google's map is ready leaves only one provider's view
        // visible. setupHuaweiMap does the same for the Google view.
        huaweiMapView.setGone()
        googleMap.setMapStyle(
            com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(
                context,
                R.raw.mapstyle_night
            )
        )
        // With all gestures and the map toolbar disabled, the map cannot be panned or zoomed by
        // the user.
        googleMap.uiSettings.setAllGesturesEnabled(false)
        googleMap.uiSettings.isMapToolbarEnabled = false
        updateGoogleMarker(latitude, longitude)
    }

    private fun updateGoogleMarker(latitude: Double, longitude: Double) {
        val currentLatLng = com.google.android.gms.maps.model.LatLng(latitude, longitude)
        // googleMap is set before this runs, either because showGoogleMap found it non-null or
        // because the async callback assigned it before setupGoogleMap.
        if (googleMarker == null) {
            googleMarker = googleMap?.addMarker(
                com.google.android.gms.maps.model.MarkerOptions().position(
                    currentLatLng
                )
            )
        } else {
            googleMarker?.position = currentLatLng
        }
        // The camera animates to zoom level 15 around the point on every bind, whether the marker
        // was just added or moved.
        googleMap?.animateCamera(
            com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                currentLatLng,
                15f
            )
        )

    }

    private fun setupHuaweiMap(huaweiMap: HuaweiMap, latitude: Double, longitude: Double) {
        mapView.setGone()
        huaweiMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                context,
                R.raw.mapstyle_night
            )
        )
        huaweiMap.uiSettings.setAllGesturesEnabled(false)
        huaweiMap.uiSettings.isMapToolbarEnabled = false
        updateHuaweiMarker(latitude, longitude)
    }

    /**
     * This mirrors updateGoogleMarker with Huawei types. It adds the marker once, moves it
     * afterwards, and animates the camera to zoom 15 on each call.
     */
    private fun updateHuaweiMarker(latitude: Double, longitude: Double) {
        val currentLatLng = LatLng(latitude, longitude)
        if (huaweiMarker == null) {
            huaweiMarker = huaweiMap?.addMarker(MarkerOptions().position(currentLatLng))
        } else {
            huaweiMarker?.position = currentLatLng
        }
        huaweiMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15f))

    }

}
