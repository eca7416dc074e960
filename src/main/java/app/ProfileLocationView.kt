package app

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.maps.model.MarkerOptions
import com.belsarel.R
import com.google.android.gms.maps.CameraUpdateFactory as GoogleCameraUpdateFactory
import com.google.android.gms.maps.model.LatLng as GoogleLatLng
import com.google.android.gms.maps.model.MapStyleOptions as GoogleMapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions as GoogleMarkerOptions
import com.huawei.hms.maps.MapView as HuaweiMapView
import com.huawei.hms.maps.model.LatLng as HuaweiLatLng

/**
 * Shows a profile's street address and, when coordinates exist, a static map preview from
 * whichever map provider the device supports; otherwise it offers a button to add a location.
 */
class ProfileLocationView(
    context: Context,
    isCurationEnabled: Boolean,
    profileCallback: ProfileCallback
) : BaseProfileView(context, isCurationEnabled, profileCallback) {
    /**
     * Set only inside the getMapAsync callbacks, so these stay null until a map is ready; bind
     * uses them to clear markers when the coordinates are removed.
     */
    var googleMap: GoogleMap? = null
    var huaweiMap: com.huawei.hms.maps.HuaweiMap? = null

    private var savedState: Bundle? = null

    private val addressTextView = view.findViewById<TextView>(R.id.addressTXT)
    private val mapContainer = view.findViewById<LinearLayout>(R.id.mapCon)

    private val googleMapView = view.findViewById<MapView>(R.id.map_view)
    /**
     * Kept as fields because the click listeners read them when tapped, so a later bind with new
     * coordinates changes where the tap opens.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    private var huaweiMapView = view.findViewById<HuaweiMapView>(R.id.huawei_mapview)

    override fun bind() {
        super.bind()

        // Empty and null addresses both hide the text view.
        addressTextView.visibility = if (!profile.streetAddress.isNullOrEmpty()) View.VISIBLE else View.GONE
        addressTextView.text = profile.streetAddress

        if (profile.latitude != null && profile.longitude != null) {
            addLocationButton.gone()
            // Converts through the string form, so any value whose text parses as a number works;
            // text that does not parse throws NumberFormatException.
            latitude = profile.latitude.toString().toDouble()
            longitude = profile.longitude.toString().toDouble()
            // Google is preferred; any device without it falls back to the Huawei view, even if
            // Huawei availability was never checked.
            if (MapProviderChecker.isGoogleAvailable(view.context)) {
                googleMapView.visible()
                loadGoogleMap(latitude!!, longitude!!)

                googleMapView.onClick {
                    val context = view.context
                    MapLauncher.openMap(context, latitude!!, longitude!!)
                }
            } else {
                huaweiMapView.visible()
                loadHuaweiMap(latitude!!, longitude!!)

                huaweiMapView.onClick {
                    val context = view.context
                    MapLauncher.openMap(context, latitude!!, longitude!!)
                }
            }
        } else {
            // Without coordinates, markers are cleared, taps are detached and both map views are
            // hidden, so an earlier bind with a location leaves nothing behind.
            googleMap?.clear()
            huaweiMap?.clear()
            googleMapView.setOnClickListener(null)
            huaweiMapView.setOnClickListener(null)
            googleMapView.gone()
            huaweiMapView.gone()
            addLocationButton.visible()
            addLocationButton.onClick {
                RouteActivity.start(view.context, "location")
            }
        }
    }

    private fun loadGoogleMap(lat: Double, lng: Double) {
        // The map arrives asynchronously; markers and camera are set only once it is ready.
        googleMapView.getMapAsync { googleMap ->
            this.googleMap = googleMap
            initGoogleMap(googleMap, lat, lng)
        }
    }

    private fun loadHuaweiMap(lat: Double, lng: Double) {
        // The API key is set before onCreate and getMapAsync so the Huawei view starts with it.
        com.huawei.hms.maps.MapsInitializer.setApiKey(view.context.getString(R.string.huawei_maps_api_key))

        huaweiMapView.onCreate(savedState)
        huaweiMapView.getMapAsync { huaweiMap ->
            this.huaweiMap = huaweiMap
            initHuaweiMap(huaweiMap, lat, lng)
        }
    }

    private fun initHuaweiMap(huaweiMap: HuaweiMap, lat: Double, lng: Double) {
        // Only one map provider is shown at a time
        googleMapView.gone()
        // Gestures and the toolbar are turned off, so the map cannot be panned or zoomed and acts
        // as a fixed preview.
        huaweiMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.mapstyle_night))
        huaweiMap.uiSettings.setAllGesturesEnabled(false)
        huaweiMap.uiSettings.isMapToolbarEnabled = false

        val latLng = HuaweiLatLng(lat, lng)
        val markerOptions = MarkerOptions().position(latLng)
        // Zoom level 15 centres the camera on the point, for example (52.5, 13.4), and a single
        // marker is placed there.
        huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f))
        huaweiMap.addMarker(markerOptions)
    }

    private fun initGoogleMap(googleMap: GoogleMap, lat: Double, lng: Double) {
        // Only one map provider is shown at a time
        huaweiMapView.gone()
        googleMap.setMapStyle(GoogleMapStyleOptions.loadRawResourceStyle(context, R.raw.mapstyle_night))
        googleMap.uiSettings.setAllGesturesEnabled(false)
        googleMap.uiSettings.isMapToolbarEnabled = false

        val latLng = GoogleLatLng(lat, lng)
        val markerOptions = GoogleMarkerOptions().position(latLng)
        googleMap.animateCamera(GoogleCameraUpdateFactory.newLatLngZoom(latLng, 15.0f))
        googleMap.addMarker(markerOptions)
    }

    /**
     * Property initializers and init blocks run in declaration order, so this is assigned before
     * the init block below, which comes later in the class.
     */
    private val addLocationButton = view.findViewById<TextView>(R.id.addLocationBTN)

    init {
        setup()
        mapContainer.visibility = View.VISIBLE
        if (MapProviderChecker.isGoogleAvailable(view.context)) {
            // A MapView needs its lifecycle forwarded to draw; onCreate must come before onResume.
            googleMapView.onCreate(null)
            googleMapView.onResume()
        } else if (MapProviderChecker.isHuaweiAvailable(view.context)) {
            savedState?.let { huaweiMapView.onCreate(it) }
        }
    }
}
