/*
 * Shows merchants in a list that the user can search, page through, block, report and open, and
 * sends the device location with each search. onInitialize sets up location, then the adapter and
 * recycler view, then pagination, then LiveData observers. Queries, refresh and load-more go to
 * the view model, and observers feed the results back into the adapter, the empty-state text and
 * the refresh spinner. Location fixes from the network provider update lastLocation and stored
 * coordinates, which later searches send. Tab selection starts location updates and tab
 * deselection stops them; views are looked up through a cache that onDestroyView clears.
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
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.core_lib.model.User
import com.belsarel.R
import java.util.concurrent.TimeUnit
import app.CommonUtils.isNetworkAvailable
import app.LocationTrackerFactory as LocationSettingsChecker
import app.MerchantViewModel as MerchantsViewModel
import app.UiState as ResultEvent
import o.EndlessScrollListener as PaginationScrollListener
import o.KeyboardUtils.dismissKeyboard as hideKeyboard
import o.LocationPermissionHelper
import o.LocationPriority
import o.LocationRequestConfig as LocationRequestOptions
import o.PermissionCallback
import o.SearchMode as ExploreSection
import o.SectionDecoration as HeaderItemDecoration
import o.toJson

class MerchantsExploreFragment : BaseFragment(), ExploreView, ExploreAdapter.Listener {

    private val viewModel: MerchantsViewModel by viewModels()

    private var locationManager: LocationManager? = null
    private var lastLocation: Location? = null
    private var exploreAdapter: ExploreAdapter? = null
    private var permissionHelper: LocationPermissionHelper? = null
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: PaginationScrollListener? = null
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Each fix is stored through LocationPreferences (longitude first, then latitude), kept as
     * lastLocation for the next search and passed to the adapter; provider status callbacks do
     * nothing.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            LocationPreferences.load()
            LocationPreferences.saveLocation(location.longitude, location.latitude)
            lastLocation = location
            exploreAdapter?.updateLocation(location)
        }

        override fun onProviderDisabled(provider: String) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onStatusChanged ( provider: String, status: Int, extras: Bundle
        ) {}
    }
    private val locationState by lazy { LocationSettingsChecker() }
    /**
     * Built on first access, so the fragment must be attached by then because requireActivity
     * throws otherwise. The request asks for high accuracy every 20000 ms, at most every 10000 ms,
     * and stops after 2 updates.
     */
    private val locationDialogState by lazy {
        val request = LocationRequestOptions().apply {
            priority = LocationPriority.PRIORITY_HIGH_ACCURACY
            interval = TimeUnit.SECONDS.toMillis(20)
            fastestInterval = TimeUnit.SECONDS.toMillis(10)
            numUpdates = 2
        }
        locationState.create(requireActivity(), request)
    }

    override fun onInitialize() {
        super.onInitialize()
        // setupScrollListener reads the layoutManager that setupAdapter creates, so these calls
        // must stay in this order.
        initLocation()
        setupAdapter()
        setupScrollListener()
        observeViewModel()
    }

    override fun onResume() {
        locationDialogState.resume()
        super.onResume()
    }

    // Asks for the location permission first, then for the location settings
    override fun onTabSelected() {
        // requestLocationPermission returns Unit, which is non-null, so the fallback branch is
        // skipped after a request. A null helper also gives null here, so the fallback branch
        // starts updates without asking.
        permissionHelper?.takeUnless { it.isGranted() }
            ?.run { requestLocationPermission() } ?: run {
                startLocationUpdates()
                showGpsSettingsDialog()
                locationDialogState.start()
            }
    }

    override fun onTabUnselected() {
        stopLocationUpdates()
        locationDialogState.stop()
    }

    override fun onSearchQuery(keyword: String) {
        // An empty keyword shows suggestions and recent entries: existing items only drop the
        // search part, and an empty list fetches with the default empty query.
        if (keyword.isEmpty()) {
            exploreAdapter?.setMode(ExploreSection.Mode.SUGGEST_AND_RECENT)

            if (exploreAdapter?.hasItems() == true) {
                exploreAdapter?.clearSearch()
                updateEmptyState()
            } else {
                fetchResults()
            }
        } else {
            // search
            exploreAdapter?.setMode(ExploreSection.Mode.SEARCH)
            fetchResults(keyword)
        }
    }

    /**
     * Each fetch asks for the first page and passes lastLocation, which
     * startLocationUpdatesIfNeeded makes non-null first.
     */
    private fun fetchResults(query: String = "") {
        startLocationUpdatesIfNeeded()

        (findViewById(R.id.exploreSwipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = true

        viewModel.searchMerchants(query, isFirstPage = true, latitude = lastLocation?.latitude, longitude = lastLocation?.longitude)
    }

    // Falls back to the stored coordinates while no location has been received yet
    private fun startLocationUpdatesIfNeeded() {
        // Once set, lastLocation is never null again, so stored coordinates are sent until a real
        // fix replaces them.
        if (lastLocation == null) {
            lastLocation = Location("CurrentLocation").apply {
                latitude = LocationPreferences.getSavedLatitude()
                longitude = LocationPreferences.getSavedLongitude()
            }
        }
    }

    override fun onViewMoreClicked() {
        viewModel.loadMore()
    }

    override fun onResultReceived(requestCode: Int, data: Intent?) {
        // The result counts only for request code 1010 with a User parcelable under "user_Data".
        // The adapter entries are swapped wherever UserMatcher finds the same id.
        if (requestCode == 1010 && data != null) {
            data.extras?.getParcelable<User>("user_Data")?.let { user ->
                viewModel.setCurrentUser(user)
                exploreAdapter?.replaceUser(user, UserMatcher(user))
            }
        }
    }

    override fun deliverResult() {
        if (viewModel.getCurrentUser() != null) {
            val intent = Intent()
            val bundle = Bundle()
            // The current user is written as a JSON string under the same "user_Data" key that
            // onResultReceived reads as a parcelable.
            bundle.putString("user_Data", viewModel.getCurrentUser()?.toJson())
            intent.putExtras(bundle)
            requireActivity().setResult(0, intent)
        }
    }

    override fun onUserSelected(user: User) {
        viewModel.viewMerchant(user)
        UserProfileActivity.start(requireContext(), user)
    }

    override fun onLoadMoreClicked() {
            viewModel.loadMore()
    }

    override fun onUserClicked(user: User) {
        // The progress dialog shown here stays until the block result reaches handleStatus.
        if (isNetworkAvailable(context)) {
            ProgressDialogHelper.show(context, getString(R.string.loading_please_wait_label), false)
            ProgressDialogHelper.setCancelable(true)
            viewModel.blockUser(user)
        } else ToastUtil.show(
            context,
            getString(R.string.error_no_internet_connection),
            ToastUtil.Type.FAILED
        )
    }

    override fun onUserLongClicked(user: User) {
        // A null context takes the toast branch just like a lost connection. The dialog shown here
        // is dismissed in handleActionStatus once the report result arrives.
        context?.takeIf { isNetworkAvailable(it) }?.let {
            ProgressDialogHelper.show(context, getString(R.string.loading_please_wait_label), false)
            ProgressDialogHelper.setCancelable(true)
            viewModel.reportUser(user)
        } ?: ToastUtil.show(
            context,
            getString(R.string.error_no_internet_connection),
            ToastUtil.Type.FAILED
        )
    }

    /**
     * The message shows when the adapter is null or has zero items.
     */
    private fun updateEmptyState() {
        (findViewById(R.id.noResultTextView) as TextView).visibility =
            if ((exploreAdapter?.itemCount ?: 0) > 0) View.GONE else View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the location source settings
        if (requestCode == 1)
            // Request code 1 is the one showGpsSettingsDialog uses when it opens the location
            // source settings.
            locationDialogState.resume()
    }

  override fun layoutId(): Int = R.layout.fragment_explore_merchants

  // Looks up a view once and keeps it in the cache
  override fun findViewById(id: Int): View? {
    // Only found views are cached, so a lookup that misses is tried again on the next call.
    var view = viewCache[id]
    if (view == null) {
        view = this.view?.findViewById(id)
      if (view != null) viewCache[id] = view
    }
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    stopLocationUpdates()
    // Cached views belong to the destroyed hierarchy, so keeping them would hand out stale views
    // after the view is recreated.
    clearViewCache()
  }

  override fun clearViewCache() {
    viewCache.clear()
  }

  private fun requestLocationPermission() {
    permissionHelper?.request(true, object : PermissionCallback {
      // Granting runs the same three steps as the granted path of onTabSelected.
      override fun onGranted() {
        startLocationUpdates()
        showGpsSettingsDialog()
        locationDialogState.start()
      }

      override fun onDenied() {

      }

      override fun onCancel() {

      }

      // With no prompt left to show, a dialog offers to open this app's settings page.
      override fun onPermanentlyDenied() {
        ConfirmDialog.newInstance().run {
          setTitle(this@MerchantsExploreFragment.getString(R.string.permission_allow_title))
          setMessage(this@MerchantsExploreFragment.getString(R.string.permission_merchant_location_message))
          setPositiveText(this@MerchantsExploreFragment.getString(R.string.permission_open_settings))
          setPositiveColor(android.R.color.black)
          setOnConfirm { openAppSettings() }
          setDismissible(true)
          setNegativeVisible(true)
          show(this@MerchantsExploreFragment.childFragmentManager)
        }
      }
    })
  }

  private fun showGpsSettingsDialog() {
    // The dialog appears only while GPS is off. Confirming opens the settings with request code 1,
    // and onActivityResult then resumes locationDialogState.
    if (!locationState.isGpsEnabled(requireActivity())) {
      ConfirmDialog.newInstance().run {
        setTitle(this@MerchantsExploreFragment.getString(R.string.location_gps_settings_title))
        setMessage(this@MerchantsExploreFragment.getString(R.string.permission_merchant_gps_location_message))
        setPositiveText(this@MerchantsExploreFragment.getString(R.string.permission_open_settings))
        setPositiveColor(android.R.color.black)
        setOnConfirm {
          this@MerchantsExploreFragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1)
        }
        setCancelable(false)
        setNegativeVisible(true)
        setDismissible(true)
        show(this@MerchantsExploreFragment.childFragmentManager)
      }
    }
  }

  private fun registerLocationUpdates() {
    try {
      // A minimum time of 0 ms and a distance of 0 m ask for every fix the network provider
      // delivers. A missing permission throws SecurityException, which is logged and not rethrown.
      locationManager?.requestLocationUpdates(
        LocationManager.NETWORK_PROVIDER,
        0L,
        0f,
        locationListener
      )
    } catch (e: SecurityException) {
      AppLogger.error(TAG, e.message, e)
    }

  }

  private fun stopLocationUpdates() {
    locationManager?.removeUpdates(locationListener)
  }

  private fun openAppSettings() {
    try {
      // Request code 0 is not checked in onActivityResult, so nothing is resumed on return from
      // the app settings.
      startActivityForResult(
          Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
          .setData(Uri.fromParts("package", requireActivity().application.packageName, null))
        , 0)
    } catch (e: PackageManager.NameNotFoundException) {
      AppLogger.error(TAG, e.message, e)
    }

  }

  private fun initLocation() {
    permissionHelper = LocationPermissionHelper(requireActivity(), childFragmentManager)
    // Get a reference to the system's Location Service
    locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // This first access creates the lazy locationDialogState and starts it.
    locationDialogState.start()
  }

  private fun setupAdapter() {
    val context = requireContext()
    exploreAdapter = ExploreAdapter(context)

    layoutManager = LinearLayoutManager(getContext())
    (findViewById(R.id.exploreRecyclerView) as RecyclerView).run {
      layoutManager = this@MerchantsExploreFragment.layoutManager
      // The adapter doubles as the header callback, so ExploreAdapter must implement
      // HeaderItemDecoration.Provider.
      addItemDecoration(HeaderItemDecoration(this, exploreAdapter as HeaderItemDecoration.Provider))
      adapter = exploreAdapter
    }
    exploreAdapter?.setListener(this)
    exploreAdapter?.setSuggestedHeader(context.getString(R.string.explore_suggested_merchant_header))
    exploreAdapter?.setViewMore(context.getString(R.string.explore_view_more_label))
    exploreAdapter?.setRecentHeader(context.getString(R.string.explore_recent_header))

    (findViewById(R.id.exploreSwipeRefreshLayout) as SwipeRefreshLayout).setOnRefreshListener { viewModel.refresh() }
  }

  private fun setupScrollListener() {
    // Nothing is attached when layoutManager is still null.
    layoutManager?.let {
        val listener = object : PaginationScrollListener(it) {

            private var loading = false

            override fun onLoadMore(currentPage: Int, totalItems: Int) {
                // Scrolling near the end asks for another page only while the view model reports
                // more to load.
                if (viewModel.canLoadMore()) {
                    viewModel.loadMore()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                handleState(newState)
            }

            // Hides the keyboard once per drag gesture
            private fun handleState(state: Int) {
                when (state) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // The flag is set on the first drag and reset only on idle, so further
                        // drags before idle do not hide the keyboard again.
                        if (!loading) {
                            hideKeyboard(this@MerchantsExploreFragment)
                            loading = true
                        }
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        loading = false
                    }
                }
            }
        }
        (findViewById(R.id.exploreRecyclerView) as RecyclerView).addOnScrollListener(listener)
        scrollListener = listener
    }
  }

  private fun observeViewModel() {
    // Observers are bound to viewLifecycleOwner, so they are removed together with the view.
    viewModel.getNearMerchantsLiveData().observe(viewLifecycleOwner) { handleSearchResults(it) }

    viewModel.getMoreNearMerchantsLiveData().observe(viewLifecycleOwner) { handleSuggestions(it) }

    viewModel.getRecentMerchantsLiveData().observe(viewLifecycleOwner) { handleRecent(it) }

    viewModel.getViewedMerchantLiveData().observe(viewLifecycleOwner) { handleSelectedUser(it) }

    viewModel.getBlockResultLiveData().observe(viewLifecycleOwner) { handleStatus(it) }

    viewModel.getReportResultLiveData().observe(viewLifecycleOwner) { handleActionStatus(it) }
  }

  private fun handleSearchResults(event: ResultEvent<List<User>>) {
    // Events that shouldHandle rejects are ignored completely, including the empty-state update.
    event.takeIf { it.shouldHandle() }?.run {
      hideLoading()
      if (success)
          {
            val users = data ?: emptyList()
              // First page: reset paging and replace the current content
              if (viewModel.isFirstPage())
                  {
                  // Only first pages reset paging, set the keyword header and clear old results,
                  // so later pages are added to what is already there.
                  scrollListener?.reset()
                  exploreAdapter?.setHeader(getString(R.string.explore_search_result, viewModel.currentKeyword()))
                  exploreAdapter?.clearResults()
                  }
                  exploreAdapter?.setItems(users)
          }
          else if (viewModel.isFirstPage()) {
              exploreAdapter?.clearResults()
          }
        updateEmptyState()
    }
  }

  private fun handleSuggestions(event: ResultEvent<List<User>>) {
    event.takeIf { it.shouldHandle() }?.run {
      hideLoading()
      if (success) {
        val suggestions = data ?: emptyList()

        // While a keyword is active, new suggestions scroll the list to the top and clear the
        // selection.
        if (viewModel.hasSearchKeyword()) {
          exploreAdapter?.scrollToTop()
          exploreAdapter?.clearSelection()
        }

        exploreAdapter?.setSuggestions(suggestions)
      }

      updateEmptyState()
    }
  }

  private fun handleRecent(event: ResultEvent<List<User>>) {
    event.takeIf { it.shouldHandle() }?.run {
      // Recent results leave the refresh spinner as it is.
      if (success) {
            exploreAdapter?.clearSelection()
            exploreAdapter?.setRecent(data ?: emptyList())
      }

      updateEmptyState()
    }
  }

  /**
   * Marks the user delivered by the view model as selected.
   *
   * @param event
   */
  private fun handleSelectedUser(event: ResultEvent<User>) {
    event.takeIf { it.shouldHandle() }?.run {
      if (success)
          // Nothing is selected when the event fails or carries no user.
          data?.run { exploreAdapter?.selectUser(this) }

      updateEmptyState()
    }
  }

  private fun handleStatus(event: ResultEvent<User>) {
    event.takeIf { it.shouldHandle() }?.run {
      // The block result dismisses the progress dialog that onUserClicked showed. On success,
      // matching entries are marked by id through UserMatcher.
      ProgressDialogHelper.dismiss()

      if (success) {
        ToastUtil.show(context, message, ToastUtil.Type.SUCCESS)
        data?.let { user ->
              exploreAdapter?.markSelected(UserMatcher(user))
        }
        
      } else { ToastUtil.show(context, message, ToastUtil.Type.FAILED) }
    }
  }

  private fun handleActionStatus(event: ResultEvent<*>) {
    event.takeIf { it.shouldHandle() }?.run {
      // This handles the report result and dismisses the dialog that onUserLongClicked showed.
      ProgressDialogHelper.dismiss()

      if (success) {
        ToastUtil.show(context, message, ToastUtil.Type.SUCCESS)
      } else { ToastUtil.show(context, message, ToastUtil.Type.FAILED) }
    }
  }

  private fun hideLoading() {
    (findViewById(R.id.exploreSwipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = false
  }

  private fun startLocationUpdates() {
    registerLocationUpdates()
  }

    companion object {
    /**
     * AppLogger uses this tag for the SecurityException and NameNotFoundException logs.
     */
    val TAG: String = MerchantsExploreFragment::class.java.simpleName
  }
}
