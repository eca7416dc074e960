package o

import android.Manifest
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.Marker
import com.belsarel.R
import com.belsarel.service.repository.place.PostLocationModel
import kotlinx.android.synthetic.main.fragment_merchant_location_search.*
import o.LocationViewModel.UiState

class LocationPickerFragment : BaseFragment(), OnMapReadyCallback,
    com.huawei.hms.maps.OnMapReadyCallback {

    // Assumes the host is always an AccountActivity; any other host throws on first use.
    private val accountActivity by lazy { context as AccountActivity }

    private var googleMap: GoogleMap? = null
    private var huaweiMap: HuaweiMap? = null

    private var googleMarker: com.google.android.gms.maps.model.Marker? = null
    private var huaweiMarker: Marker? = null

    private var selectedLocation: PostLocationModel? = null
    private var locationHolder: LocationHolder? = null

    private val viewModel: LocationViewModel by viewModels()

    // Picks the map provider once per view; placeMarker re-checks Play services on every call, so
    // both checks must agree or markers go to a map that was never created.
    override fun onViewReady() {
        accountActivity.setTitle("Select Location")
        accountActivity.setDoneVisible(false)
        accountActivity.setSettingsVisible(false)

        setupSearchAndSave()
        observeLocationState()
        // Google Maps when Play services are available, Huawei Maps otherwise
        if (PlayServicesUtil.isAvailable(requireContext())) {
            setupGoogleMap()
        } else {
            setupHuaweiMap()
        }

        logScreenView(ScreenName.EDIT_LOCATION)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.trackScreen("Profile", "Edit Profile")
    }

    private fun setupSearchAndSave() {
        searchBTN
            .setOnSafeClickListener {
                openSearch()
            }

        saveBTN
            .setOnSafeClickListener {
                saveLocation()
            }
    }

    private fun openSearch() {
        SearchLocationSheet.newInstance { location ->
            setLocation(location, isCurrent = false)
        }.show(
            childFragmentManager,
            SearchLocationSheet.TAG
        )
    }

    private fun saveLocation() {
        selectedLocation?.let {
            accountActivity.openLocationDetail(it)
        }
    }

    private fun setupGoogleMap() {
        // Skips re-adding the map fragment once a map has been delivered, so a second call does
        // not replace a live map.
        if (googleMap == null) {
            val mapFragment = SupportMapFragment.newInstance()
            mapFragment.getMapAsync(this)
            childFragmentManager.beginTransaction()
                .replace(R.id.map_content, mapFragment).commit()
        }
    }

    private fun setupHuaweiMap() {
        if (huaweiMap == null) {
            val huaweiMapFragment =
                com.huawei.hms.maps.SupportMapFragment.newInstance()
            huaweiMapFragment.getMapAsync(this)
            childFragmentManager.beginTransaction()
                .replace(R.id.map_content, huaweiMapFragment).commit()
        }
    }

    // A location chosen before the map was ready is replayed here; with none chosen the device
    // location is looked up instead.
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        selectedLocation?.let {
            setLocation(it, isCurrent = false)
        } ?: run {
            showCurrentLocation()
        }
    }

    // Same flow as the Google callback, for the Huawei map.
    override fun onMapReady(huaweiMap: HuaweiMap) {
        this.huaweiMap = huaweiMap
        selectedLocation?.let {
            setLocation(it, isCurrent = false)
        } ?: run {
            showCurrentLocation()
        }
    }

    // The first call adds the marker and later calls only move it, so there is at most one marker.
    // If the map is not ready, nothing is drawn and the marker stays null until a later call.
    private fun placeMarker(lat: Double, lng: Double) {
        if (PlayServicesUtil.isAvailable(requireContext())) {
            val latLng = LatLng(lat, lng)

            googleMarker?.let {
                it.position = latLng
            } ?: run {
                googleMarker = googleMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .title(null)
                )
            }

            // Zoom 18 centres closely on the chosen point.
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f))

        } else {
            val latLng = com.huawei.hms.maps.model.LatLng(lat, lng)

            huaweiMarker?.let {
                it.position = latLng
            } ?: run {
                huaweiMarker = huaweiMap?.addMarker(
                    com.huawei.hms.maps.model.MarkerOptions()
                        .position(latLng)
                        .title(null)
                )
            }

            huaweiMap?.moveCamera(
                com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    18f
                )
            )
        }
    }

    // Without fine-location permission this does nothing, and the label keeps whatever was shown
    // before.
    private fun showCurrentLocation() {
        requireActivity().runOnUiThread {
            if (PermissionHelper.hasPermissions(context, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))) {
                val ctx = context

                if (locationHolder == null && ctx != null) {
                    locationHolder = LocationHolder(ctx)
                }

                // No fix yet: request one and stop here
                val location = if (locationHolder?.canGetLocation() == true && locationHolder?.getLocation() == null) {
                    locationHolder?.requestLocationUpdate()
                    return@runOnUiThread
                } else if (locationHolder?.canGetLocation() == true) {
                    Pair(locationHolder?.getLatitude(), locationHolder?.getLongitude())
                } else {
                    // Location is unavailable, so the user is asked to enable it and nothing is
                    // geocoded.
                    locationHolder?.showSettingsAlert()
                    null
                }

                location?.let {
                    // Both coordinates must be present before reverse geocoding.
                    if (it.first != null && it.second != null) {
                        requestAddress(it.first!!, it.second!!)
                    }
                }
            }
        }
    }

    private fun requestAddress(lat: Double, lng: Double) {
        viewModel.reverseGeocode(lat, lng)
    }

    private fun observeLocationState() {
        viewModel.locationState.observe(viewLifecycleOwner) { state ->
            onLocationState(state)
        }
    }

    // Results from reverse geocoding use the default isCurrent = true; search picks and replays
    // pass false so the label reads "SELECTED LOCATION".
    private fun setLocation(location: PostLocationModel, isCurrent: Boolean = true) {
        selectedLocation = location
        location.latitude?.let { lat -> location.longitude?.let { lng -> placeMarker(lat, lng) } }
        addressTXT
            .text = location.forDisplayLocation
        labelTXT
            .text = if (isCurrent) "CURRENT LOCATION" else "SELECTED LOCATION"
    }

    override fun getLayoutId(): Int = R.layout.fragment_merchant_location_search

    // Only Result states are handled. A successful empty or null list changes nothing, and for
    // several matches only the first is used.
    private fun LocationPickerFragment.onLocationState(state: UiState<List<PostLocationModel>?>) {
        when (state) {
            is UiState.Result -> {
                LoadingIndicator.hide()
                if (state.isSuccessful) {
                    val location = state.data
                    if (!location.isNullOrEmpty()) {
                        setLocation(location[0])
                    }
                }
            }
        }
    }
}
