/*
 * Shows a list of places that switches between suggested and recent sections and keyword search
 * results, filled by a view model and paged by an endless scroll listener. Location comes from two
 * sources: the platform LocationManager's network provider, whose listener saves each fix and
 * passes it to the adapter, and a lazily built tracker that starts when the page becomes visible
 * and stops when it is hidden. Searches send the latest coordinates, or saved ones if no fix has
 * arrived yet. Four view model streams are observed, and each complete result updates the adapter
 * and the no-result text.
 */
package app

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.core_lib.service.storage.model.PlaceDataModel
import com.belsarel.lib.base.LykaBaseApplication as MainApplication
import kotlinx.android.synthetic.main.fragment_explore_places.*
import java.util.concurrent.TimeUnit
import o.ConfirmationDialog
import o.KeyboardUtils.dismissKeyboard as hideKeyboard
import o.LocationPermissionHelper as PermissionHelper
import o.LocationPriority
import o.LocationRequestConfig
import o.PermissionCallback
import o.PlaceViewModel as PlacesExploreViewModel
import o.PlaceSearchAdapter as ExplorePlacesAdapter
import o.SectionAdapter as ExploreSection
import app.StickyHeaderDecoration as PlacesItemDecoration
import app.LocationTracker as LocationUpdater
import app.LocationTrackerFactory as LocationHelper

class PlacesExploreFragment : BaseFragment(), SearchablePage, ExplorePlacesAdapter.Listener {

    /**
     * Created in initHelpers; while it is still null, onPageVisible skips the permission check and
     * requests updates directly.
     */
    private var permissionHelper: PermissionHelper? = null
    private var placesAdapter: ExplorePlacesAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private val viewModelLazy: Lazy<PlacesExploreViewModel> = viewModels<PlacesExploreViewModel>()
    /**
     * Kept so the search observer can reset paging when a new first page arrives.
     */
    private var scrollListener: EndlessScrollListener? = null
    private var locationManager: LocationManager? = null
    /**
     * Set by locationListener or by ensureCurrentLocation from saved preferences; its coordinates
     * go to loadPlaces and stay null-safe there.
     */
    private var currentLocation: Location? = null

    private val locationListener = object : LocationListener {
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}

        // Stored preferences are loaded before the new coordinates are written (longitude first,
        // then latitude); the fix is then kept for later searches and passed to the adapter.
        override fun onLocationChanged(location: Location) {
            LocationPreferences.load()
            LocationPreferences.saveLocation(location.longitude, location.latitude)

            currentLocation = location
            placesAdapter?.setLocation(location)
        }
    }

    /**
     * Order matters: the scroll listener needs the layout manager made in setupRecyclerView, or
     * createScrollListener returns null and no paging listener is attached; observers come last so
     * results reach an adapter that already exists.
     */
    override fun onViewReady() {
        initHelpers()
        setupRecyclerView()
        setupScrollListener()
        observeViewModel()
    }


    override fun onResume() {
        // The first call builds the tracker through its lazy value, which needs an attached
        // activity.
        locationUpdater().resume()
        super.onResume()
    }

    override fun onPageHidden() {
        // Both location sources are stopped while the page is hidden; the network-provider
        // listener is also removed in onDestroyView.
        removeLocationUpdates()
        locationUpdater().stop()
    }

    override fun onPageVisible() {
        // Without permission the request path takes over, and its onGranted callback runs the same
        // three steps below.
        permissionHelper?.run {
            if (!isGranted()) {
                requestLocationPermission()
                return
            }
        }

        requestLocationUpdates()
        checkGpsEnabled()
        locationUpdater().start()
    }

    /**
     * An empty keyword switches to suggest-and-recent mode and reuses existing content with only a
     * refresh, so clearing a typed word over loaded suggestions makes no loadPlaces call;
     * otherwise an empty-keyword load runs. A non-empty keyword switches to search mode and loads.
     */
    override fun onSearch(keyword: String) {
        if (keyword.isEmpty()) {
            placesAdapter?.setMode(ExploreSection.Mode.SUGGEST_AND_RECENT)
            if (placesAdapter?.hasContent() == true) {
                placesAdapter?.refresh()
                updateEmptyView()
            } else {
                search()
            }
        } else {
            placesAdapter?.setMode(ExploreSection.Mode.SEARCH)
            search(keyword)
        }
    }

    /**
     * Every call is a new search, and the spinner turned on here is turned off by the observers
     * once a complete result arrives.
     */
    private fun search(s: String = "") {
        ensureCurrentLocation()
        exploreSwipeRefreshLayout.isRefreshing = true
        viewModel()
            .loadPlaces(
                keyword = s,
                isNewSearch = true,
                currentLatitude = currentLocation?.latitude,
                currentLongitude = currentLocation?.longitude
            )
    }

    // Falls back to the last saved coordinates until a location update arrives
    private fun ensureCurrentLocation() {
        if (currentLocation == null) {
            // Latitude is set inside apply and longitude right after, both from saved preferences,
            // so a search before any fix uses whatever coordinates were stored last.
            currentLocation = Location("CurrentLocation").apply {
                latitude = LocationPreferences.getSavedLatitude()
            }
            currentLocation?.longitude = LocationPreferences.getSavedLongitude()
        }
    }

    override fun onReload() {
        // Reruns the view model's search without passing coordinates, the same call
        // swipe-to-refresh makes.
        viewModel().searchPlaces()
    }

    override fun onResultReceived(requestCode: Int, intent: Intent?) {
        // Only request code 1012 with a "place_Data" parcelable is handled; the returned model
        // replaces the adapter item whose id equals its id, and anything else is ignored.
        if (requestCode == 1012 && intent != null) {
            val model = intent.extras
                ?.getParcelable<PlaceDataModel>("place_Data")

            model ?: return
            placesAdapter?.replaceContent(model, { (it as PlaceDataModel?)?.id == model.id })
        }
    }

    private fun locationUpdater(): LocationUpdater {
        return locationUpdaterLazy.value
    }

    private fun locationHelper(): LocationHelper {
        return locationHelperLazy.value
    }

    /**
     * Both helpers are created on first use; the tracker calls requireActivity, so it must not be
     * touched before the fragment is attached.
     */
    private val locationHelperLazy: Lazy<LocationHelper> = lazy {
        LocationHelper()
    }

    private val locationUpdaterLazy: Lazy<LocationUpdater> = lazy {
        // With these values the tracker asks for high accuracy every 20 000 ms, no faster than
        // every 10 000 ms, with numUpdates set to 2.
        locationHelper().create(requireActivity(), LocationRequestConfig().apply {
            priority = LocationPriority.PRIORITY_HIGH_ACCURACY
            interval = TimeUnit.SECONDS.toMillis(20)
            fastestInterval = TimeUnit.SECONDS.toMillis(10)
            numUpdates = 2
        })
    }

    private fun initHelpers() {
        permissionHelper = PermissionHelper(requireActivity(), childFragmentManager)
        // Used only for network-provider updates and their removal.
        locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private fun requestLocationPermission() {
        // When permission is granted, onGranted repeats the steps of onPageVisible. After a
        // permanent denial, a dialog with a single action opens the app settings. Cancel and plain
        // denial do nothing, so searches keep using saved coordinates.
        permissionHelper?.request(true, object : PermissionCallback {
            override fun onGranted() {
                requestLocationUpdates()
                checkGpsEnabled()
                locationUpdater().start()
            }

            override fun onPermanentlyDenied() {
                ConfirmationDialog
                    .newInstance()
                    .apply {
                        setTitle(this@PlacesExploreFragment.getString(R.string.permission_allow_title))
                        setMessage(this@PlacesExploreFragment.getString(R.string.permission_location_place_message))
                        setPositiveText(this@PlacesExploreFragment.getString(R.string.permission_open_settings))
                        setPositiveColor(android.R.color.black)
                        setOnPositiveClick { openAppSettings() }
                        setHideCancel(true)
                        setDismissOnAction(true)
                    }
                    .showDialog(childFragmentManager)
            }

            override fun onCancel() {}

            override fun onDenied() {}
        })
    }

    /**
     * When GPS is off, a dialog that cannot be cancelled offers only the location settings screen,
     * opened with request code 1, which onActivityResult answers by resuming the tracker.
     */
    private fun checkGpsEnabled() {
        locationHelper().run {
            if (!isGpsEnabled(requireActivity()))
                ConfirmationDialog
                    .newInstance()
                    .apply {
                        setTitle(this@PlacesExploreFragment.getString(R.string.location_gps_settings_title))
                        setMessage(this@PlacesExploreFragment.getString(R.string.permission_place_gps_location_message))
                        setPositiveText(this@PlacesExploreFragment.getString(R.string.permission_open_settings))
                        setPositiveColor(android.R.color.black)
                        setOnPositiveClick {
                            this@PlacesExploreFragment.startActivityForResult(
                                Intent("android.settings.LOCATION_SOURCE_SETTINGS"),
                                1
                            )
                        }
                        setCancelable(false)
                        setDismissOnAction(true)
                        setHideCancel(true)
                    }
                    .showDialog(childFragmentManager)
        }
    }

    /**
     * A minimum time of 0 and a minimum distance of 0 mean every network-provider fix reaches
     * locationListener. Without permission the call throws SecurityException, which is logged
     * instead of crashing.
     */
    private fun requestLocationUpdates() {
        try {
            locationManager
                ?.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0,
                    0f,
                    locationListener
                )
        } catch (e: SecurityException) {
            AppLogger.error(MainApplication.TAG, e.message, e)
        }
    }

    private fun openAppSettings() {
        try {
            // Opens this app's details screen through a "package" URI; request code 0 gets no
            // handling in onActivityResult.
            startActivityForResult(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts(
                        "package",
                        requireActivity().application.packageName,
                        null
                    )
                }, 0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            AppLogger.error(MainApplication.TAG, e.message, e)
        }
    }

    private fun removeLocationUpdates() {
        locationManager?.removeUpdates(locationListener)
    }

    override fun onDestroyView() {
        // Removes the listener before the view goes, so the platform stops calling
        // locationListener after the view is destroyed.
        removeLocationUpdates()
        super.onDestroyView()
    }


    private fun observeViewModel() {
        observeSearchResults()
        observeSuggestedPlaces()
        observeRecentPlaces()
        observePlaceUpdates()
    }

    private fun observeSearchResults() {
        // Incomplete results are skipped. On a successful first page, paging is reset, the header
        // shows the keyword, and old results are cleared before appending; later pages only
        // append. A failed first page clears results, while a failed later page keeps the rows
        // already shown. A null status counts as failure.
        viewModel().searchResults.observe(viewLifecycleOwner) {
            if (!it.isComplete) return@observe
            hideRefreshing()

            if (it.status == true) {
                val result = it.data ?: emptyList()

                if (viewModel().isFirstPage) {
                    scrollListener?.reset()
                    placesAdapter?.setSearchHeader(
                        getString(
                            R.string.explore_search_result,
                            viewModel().keyword
                        )
                    )
                    placesAdapter?.clearSearch()
                }

                placesAdapter?.addSearchResults(result)
            } else if (viewModel().isFirstPage) {
                placesAdapter?.clearSearch()
            }

            updateEmptyView()
        }
    }

    private fun observeSuggestedPlaces() {
        // A successful first page clears and refreshes suggestions before appending; a failure
        // leaves the current suggestions in place.
        viewModel().nearbyPlaces.observe(viewLifecycleOwner) {
            if (!it.isComplete) return@observe
            hideRefreshing()

            if (it.status == true) {
                val result = it.data ?: emptyList()

                if (viewModel().isFirstPage) {
                    placesAdapter?.clearSuggestions()
                    placesAdapter?.refreshData()
                }

                placesAdapter?.addSuggestions(result)
            }

            updateEmptyView()
        }
    }

    private fun observeRecentPlaces() {
        // Each success replaces the whole recent list; this observer never touches the refresh
        // spinner.
        viewModel().recentPlaces.observe(viewLifecycleOwner) {
            if (!it.isComplete) return@observe

            if (it.status == true) {
                val result = it.data ?: emptyList()
                placesAdapter?.refreshData()
                placesAdapter?.run { clearRecent(); addRecentList(result) }
            }

            updateEmptyView()
        }
    }

    private fun observePlaceUpdates() {
        // A viewed place saved through onPlaceClick comes back here and is added to the recent
        // section.
        viewModel().viewedPlace.observe(viewLifecycleOwner) {
            if (!it.isComplete) return@observe

            if (it.status == true) {
                it.data
                    ?.let { model ->
                        placesAdapter?.addRecent(model)
                    }
            }

            updateEmptyView()
        }
    }

    private fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(requireContext())

        placesAdapter = ExplorePlacesAdapter(requireContext())
        exploreRecyclerView.run {
            layoutManager = linearLayoutManager
            // The adapter was assigned just above, so the non-null assertion holds here.
            addItemDecoration(
                PlacesItemDecoration(
                    exploreRecyclerView,
                    placesAdapter!!
                )
            )
            adapter = placesAdapter
        }

        placesAdapter?.setListener(this)
        placesAdapter?.setSuggestHeader(getString(R.string.explore_suggested_place_header))
        placesAdapter?.setFooter(getString(R.string.explore_view_more_label))
        placesAdapter?.setRecentHeader(getString(R.string.explore_recent_header))
        // A pull to refresh reruns the view model's search, and the spinner is cleared by the
        // result observers.
        exploreSwipeRefreshLayout.setOnRefreshListener { viewModel().searchPlaces() }
    }

    private fun setupScrollListener() {
        createScrollListener()
            ?.let {
                exploreRecyclerView.addOnScrollListener(it)
                scrollListener = it
            }
    }

    private fun createScrollListener(): EndlessScrollListener? =
        linearLayoutManager?.let {
            object : EndlessScrollListener(it) {
                /**
                 * Reset when scrolling goes idle, so each new drag hides the keyboard once.
                 */
                private var keyboardHidden = false
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    // The page number is ignored; the view model alone decides whether another
                    // page exists.
                    if (viewModel().canLoadMore())
                        viewModel().loadNextPage()
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    hideKeyboardOnDrag(newState)
                }

                // Hides the keyboard once per drag gesture
                private fun hideKeyboardOnDrag(newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !keyboardHidden) {
                        hideKeyboard(this@PlacesExploreFragment)
                        keyboardHidden = true
                    }

                    else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        keyboardHidden = false
                    }
                }
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 is the GPS settings screen from checkGpsEnabled.
        if (requestCode == 1)
            locationUpdater().resume()
    }

    private fun viewModel() = viewModelLazy.value
    override fun getLayoutId() = R.layout.fragment_explore_places
    override fun onPlaceClick(place: PlaceDataModel) {
        viewModel().saveViewedPlace(place)
        Navigator.openPlace(
            requireContext(),
            place
        )
    }

    override fun onFooterClick() {
        // Unlike onLoadMore, the footer requests the next page without checking canLoadMore.
        viewModel().loadNextPage()
    }

    private fun updateEmptyView() {
        // The elvis operator binds tighter than the comparison, so a null adapter counts as 0
        // items and the no-result text is shown.
        noResultTextView.visibility =
            if (placesAdapter?.getItemCount() ?: 0 > 0)
                View.GONE
            else View.VISIBLE
    }

    private fun hideRefreshing() {
        exploreSwipeRefreshLayout.isRefreshing = false
    }

    override fun onPageReselected() {
        // Intentionally empty
    }

    companion object {
        val TAG = "PlacesExploreFragment"

    }

}
