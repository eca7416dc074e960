/*
 * Lets the user view and change a map-pinned address, drawing a marker on a Google or a Huawei map
 * depending on which mobile services are available. The view model holds the edited street and
 * coordinates. User info seeds them, and results from the search screen arrive through the back
 * stack entry's saved state under "EXTRA_LOCATION_DATA" and overwrite them. Each change fires
 * validationTrigger, and the choose button is enabled only while the edits differ from user info.
 * A map instance arrives asynchronously in onMapReady, so moveAndMark calls made before then leave
 * the map untouched, and the marker is drawn from view model state once it is ready.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.huawei.hms.maps.HuaweiMap
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R
import com.belsarel.profile.data.model.SearchLocation

class EditMapAddressFragment :
    BaseViewModelFragment<MapAddressViewModel>(R.layout.profile_fragment_edit_map_address),
    OnMapReadyCallback,
    com.huawei.hms.maps.OnMapReadyCallback {
    /**
     * Scoped to this fragment by viewModels(), so the edits survive configuration changes but not
     * leaving the screen.
     */
    override val viewModel: MapAddressViewModel by viewModels()

    /**
     * Bound in onViewCreated; every view access goes through ?.run, so calls made while it is null
     * do nothing.
     */
    private var viewHolder: MapAddressViews? = null
    /**
     * Only one map and marker pair is ever set, matching the services check in setupMap.
     */
    private var googleMap: GoogleMap? = null
    private var huaweiMap: HuaweiMap? = null
    private var marker: Marker? = null
    private var huaweiMarker: com.huawei.hms.maps.model.Marker? = null

    /**
     * Enabled from the start; exitScreen disables it before re-dispatching, so the second back
     * press reaches the default handler instead of returning here.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.isDirty()) showExitDialog() else exitScreen()
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = MapAddressViews.bind(view)

        setupSearchViews()
        setupMap()
        observeSearchLocation()
    }

    /**
     * Coordinates are stored as strings, and null or non-numeric values parse to null, so the
     * texts update but moveAndMark skips the map.
     */
    override fun onUserInfo(userInfo: UserInfo) {
        val mapAddress =
            SearchLocation(
                location = userInfo.streetAddress.orEmpty(),
                latitude = userInfo.latitude?.toDoubleOrNull(),
                longitude = userInfo.longitude?.toDoubleOrNull(),
            )
        showLocation(mapAddress)
    }

    private fun observeSearchLocation() {
        // Receives the search screen's result, pushes it into the view model (each setter fires
        // validation) and shows it with the pinned status.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<SearchLocation>("EXTRA_LOCATION_DATA")
            ?.observe(viewLifecycleOwner) { searchLocation ->
                viewModel.setAddress(searchLocation.location)
                viewModel.updateLatitude(searchLocation.latitude)
                viewModel.updateLongitude(searchLocation.longitude)
                showLocation(searchLocation, selected = false)
            }

        viewModel.validationTrigger().observe(viewLifecycleOwner) { isDirty ->
            updateSaveButton(isDirty)
        }
    }

    /**
     * Reads the view model's comparison against user info.
     */
    private fun updateSaveButton(isDirty: Boolean) {
        viewHolder?.chooseTextView?.isEnabled = viewModel.isDirty()
    }

    private fun setupSearchViews() {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        viewHolder?.run {
            // Routed through the dispatcher, so the toolbar arrow gets the same dirty check as the
            // system back button.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            // Search opens with no defaults, while choose passes the current edits.
            searchTextView.setOnClickAction {
                findNavController().navigate(
                    EditMapAddressFragmentDirections.fromEditMapAddressToSearchByMap(),
                )
            }
            chooseTextView.setOnClickAction { openLocationPicker() }
        }
    }

    /**
     * selected picks the status text: true after user info loads, false for a search result.
     */
    private fun showLocation(
        location: SearchLocation,
        selected: Boolean = true,
    ) {
        viewHolder?.run {
            statusText.text =
                getString(
                    if (selected) {
                        R.string.profile_edit_map_address_selected
                    } else {
                        R.string.profile_edit_map_address_pinned
                    },
                )
            addressText.text = location.forDisplayLocation
            moveAndMark(location.latitude, location.longitude)
        }
    }

    private fun showExitDialog() {
        val title = getString(R.string.profile_edit_map_address_exit_title)
        val description = getString(R.string.profile_edit_map_address_exit_description)
        val save = getString(R.string.profile_edit_map_address_exit_save)
        val exit = getString(R.string.profile_edit_map_address_exit_exit)
        // Save opens the picker with the current edits, and exit leaves without saving.
        val dialog = ConfirmationDialog.newInstance()
        dialog.setTitle(title)
        dialog.setMessage(description)
        dialog.setPositiveColor(R.color.profile_color_primary)
        dialog.setPositiveText(save)
        dialog.setOnPositiveClick { openLocationPicker() }
        dialog.setNegativeText(exit)
        dialog.setOnNegativeClick { exitScreen() }
        dialog.show(childFragmentManager)
    }

    private fun openLocationPicker() {
        val location = viewModel.toSearchLocation()
        findNavController().navigate(
            EditMapAddressFragmentDirections.fromEditMapAddressToSearchByMap(
                geoCodeLocation = location.location,
                defaultLatitude = location.latitude,
                defaultLongitude = location.longitude,
            ),
        )
    }

    /**
     * The order matters: with the callback still enabled, onBackPressed would re-enter
     * handleOnBackPressed and could show the dialog again.
     */
    private fun exitScreen() {
        backPressedCallback.isEnabled = false
        requireActivity().onBackPressed()
    }

    /**
     * Map
     */
    private fun setupMap() {
        // Both setupMap and moveAndMark repeat this check, so they pick the same provider.
        if (MobileServices.isGmsAvailable(requireContext())) {
            setupGoogleMap()
        } else {
            setupHuaweiMap()
        }
    }

    private fun moveAndMark(
        latitude: Double?,
        longitude: Double?,
    ) {
        // If either coordinate is missing, the camera and marker stay where they were.
        if (latitude == null || longitude == null) {
            return
        }

        if (MobileServices.isGmsAvailable(requireContext())) {
            moveGoogleCamera(latitude, longitude)
            updateGoogleMarker(latitude, longitude)
        } else {
            moveHuaweiCamera(latitude, longitude)
            updateHuaweiMarker(latitude, longitude)
        }
    }

    private fun setupGoogleMap() {
        // Once a map exists, no second map fragment is added; replace keeps map_content to one
        // fragment.
        if (googleMap != null) return

        val mapFragment = SupportMapFragment.newInstance()
        mapFragment.getMapAsync(this)
        childFragmentManager
            .beginTransaction()
            .replace(R.id.map_content, mapFragment)
            .commit()
    }

    private fun setupHuaweiMap() {
        if (huaweiMap != null) return

        val mapFragment = com.huawei.hms.maps.SupportMapFragment.newInstance()
        mapFragment.getMapAsync(this)
        childFragmentManager
            .beginTransaction()
            .replace(R.id.map_content, mapFragment)
            .commit()
    }

    /**
     * Draws from view model state, not from the last shown location, so user info or a search
     * result applied before the map was ready appears now.
     */
    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        val location = viewModel.toSearchLocation()
        moveAndMark(location.latitude, location.longitude)
    }

    override fun onMapReady(map: HuaweiMap) {
        this.huaweiMap = map
        val location = viewModel.toSearchLocation()
        moveAndMark(location.latitude, location.longitude)
    }

    private fun moveGoogleCamera(
        latitude: Double?,
        longitude: Double?,
    ) {
        if (latitude == null || longitude == null) return
        val position = LatLng(latitude, longitude)
        // Zoom 18 gives a close street-level view of the pin.
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(position, 18.0f),
        )
    }

    private fun moveHuaweiCamera(
        latitude: Double?,
        longitude: Double?,
    ) {
        if (latitude == null || longitude == null) return
        val position = com.huawei.hms.maps.model.LatLng(latitude, longitude)
        huaweiMap?.moveCamera(
            com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(position, 18.0f),
        )
    }

    private fun updateGoogleMarker(
        latitude: Double?,
        longitude: Double?,
    ) {
        if (latitude == null || longitude == null) return

        val position = LatLng(latitude, longitude)
        // With no map yet, addMarker through ?. yields null, so the next call tries to add the
        // marker again; after that the marker is moved.
        if (marker == null) {
            marker =
                googleMap?.addMarker(
                    MarkerOptions().position(position).title(null),
                )
        } else {
            marker?.position = position
        }
    }

    private fun updateHuaweiMarker(
        latitude: Double?,
        longitude: Double?,
    ) {
        if (latitude == null || longitude == null) return

        val position = com.huawei.hms.maps.model.LatLng(latitude, longitude)
        if (huaweiMarker == null) {
            huaweiMarker =
                huaweiMap?.addMarker(
                    com.huawei.hms.maps.model
                        .MarkerOptions()
                        .position(position)
                        .title(null),
                )
        } else {
            huaweiMarker?.position = position
        }
    }

    /**
     * These references belong to the destroyed view; clearing them lets a recreated view pass the
     * setup guards and attach a new map.
     */
    override fun onDestroyView() {
        googleMap = null
        huaweiMap = null
        marker = null
        huaweiMarker = null
        super.onDestroyView()
    }
}
