/*
 * Loads places for a screen and publishes them through LiveData. loadPlaces sends a paged request
 * to ExploreRepository off the main thread, then posts the result to searchResults when a keyword
 * is set, or to nearbyPlaces otherwise. A nearby reply also starts a recent-places request, and
 * saveViewedPlace reports a viewed place on its own. searchPlaces and loadNextPage reuse the
 * keyword and coordinates of the last loadPlaces call, so one loadPlaces call must come first. All
 * subscriptions share one CompositeDisposable, which onCleared clears.
 */
package o

import android.graphics.PointF
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.exploresearch.datasource.datamodel.SearchViewData
import com.belsarel.android.exploresearch.datasource.datamodel.SearchViewProfileResponse
import com.belsarel.core_lib.service.storage.model.PlaceDataModel
import com.belsarel.service.repository.ExploreRepository
import com.belsarel.service.repository.explore.PlacesSearchResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PlaceViewModel : ViewModel() {

    companion object {
        val TAG: String = PlaceViewModel::class.java.simpleName
    }

    /**
     * Coordinates from the last loadPlaces call; a null value means that request left out the
     * matching parameter.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null
    private val disposables = CompositeDisposable()

    /**
     * The latest loadPlaces subscription, kept so the next call can cancel it before starting.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Paging starts at 1. pageIndex is the last page that arrived; requestedPage is the page the
     * latest request asked for (1 for each new search), and isFirstPage reads it.
     */
    private var pageIndex = 1
    private var requestedPage = 1
    /**
     * Page sizes sent to the server: 16 for keyword searches and 10 for nearby listings.
     */
    private var searchPageSize = 16
    private var pageSize = 10

    private var currentKeyword = ""

    /** Whether the last page asked for said more follow; false while a page is on its way. */
    private var hasMorePage = false
    private val exploreRepository by lazy {
        ExploreRepository.newInstance()
    }

    /**
     * Each public LiveData is a read-only view of the private MutableLiveData below it. Only this
     * class sets those values, and always from callbacks observed on the main thread.
     */
    val searchResults: LiveData<Resource<List<PlaceDataModel>>> get() = searchResultsData
    private val searchResultsData = MutableLiveData<Resource<List<PlaceDataModel>>>()
    val nearbyPlaces: LiveData<Resource<List<PlaceDataModel>>> get() = nearbyPlacesData
    private val nearbyPlacesData = MutableLiveData<Resource<List<PlaceDataModel>>>()
    val recentPlaces: LiveData<Resource<List<PlaceDataModel>>> get() = recentPlacesData
    private val recentPlacesData = MutableLiveData<Resource<List<PlaceDataModel>>>()
    val viewedPlace: LiveData<Resource<PlaceDataModel>> get() = viewedPlaceData
    private val viewedPlaceData = MutableLiveData<Resource<PlaceDataModel>>()

    val keyword get() = currentKeyword
    val hasKeyword get() = keyword.isNotEmpty()
    /**
     * Example: after page 3 has arrived, a new search sets requestedPage to 1, so this is true at
     * once while pageIndex stays 3 until the reply comes.
     */
    val isFirstPage get() = requestedPage == 1

    fun loadPlaces(keyword: String, isNewSearch: Boolean, currentLatitude: Double?, currentLongitude: Double?) {
        currentKeyword = keyword
        latitude = currentLatitude
        longitude = currentLongitude
        val hasValidKeyword = keyword.isNotEmpty()

        // When isNewSearch is false the next page is asked for; pageIndex advances only once it
        // arrives, so a failed page is asked for again on the next call.
        val page = if (isNewSearch) 1 else pageIndex + 1
        requestedPage = page

        val requestData = hashMapOf<String, Any>()
        if (hasValidKeyword) {
            requestData["searchText"] = keyword
        }

        currentLatitude?.let { requestData["currentLatitude"] = currentLatitude.toString() }
        currentLongitude?.let { requestData["currentLongitude"] = currentLongitude.toString() }

        requestData["pageIndex"] = page
        requestData["pageSize"] = if (hasValidKeyword) searchPageSize else pageSize

        // Cleared before sending, so callers that check canLoadMore do not ask for the same page
        // twice while it loads.
        hasMorePage = false
        // CompositeDisposable.remove also disposes the removed subscription, so the previous
        // request's callbacks never run once a new one begins.
        searchDisposable?.let { disposables.remove(it) }
        val disposable =
            exploreRepository.getNearbyPlaces(requestData)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { response: PlacesSearchResponse ->
                        hasMorePage = response.hasMorePage == true
                        pageIndex = page
                        val places = response.data?.filterNotNull() ?: listOf()
                        val placeResult = Resource(places, response.status == true)
                        if (hasValidKeyword) {
                            // hasValidKeyword is captured when the request starts; a newer request
                            // disposes this one, so no result arrives after the keyword changed.
                            searchResultsData.value = placeResult
                        } else {
                            // Recent places load after every nearby reply, whatever its status,
                            // but never after a keyword search.
                            loadRecentPlaces()
                            nearbyPlacesData.value = placeResult
                        }
                    },
                    onError = { throwable ->
                        if (hasValidKeyword) {
                            // On error, an empty list flagged false goes to the same LiveData a
                            // success would have used, so the screen still gets a reply.
                            searchResultsData.value = Resource(listOf(), false)
                        } else {
                            nearbyPlacesData.value = Resource(listOf(), false)
                        }
                        AppLogger.e(TAG, throwable.message, throwable)
                    }
                )
        searchDisposable = disposable
        disposables.add(disposable)
    }

    fun searchPlaces() {
        loadPlaces(keyword, true, latitude, longitude)
    }

    /**
     * False before any reply, while a page is loading, and after a failed page.
     */
    fun canLoadMore(): Boolean = hasMorePage

    fun loadNextPage() {
        loadPlaces(keyword, false, latitude, longitude)
    }

    /**
     * Fetches page 1 of recent places with five items and posts them to recentPlaces; a false
     * status or an error posts an empty list flagged false.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadRecentPlaces() {
        // The base request parameters come from a class that is resolved at runtime.
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        // Here and below, each signed value is reduced to -1, 0 or 1 before it adjusts a constant,
        // and the resulting values are passed to ClassLookup.loadClass.
        val holderKey = ((if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 6359).toChar()
        val holderOffset = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 28
        val length = PointF.length(0.0f, 0.0f)
        // The loaded class's static field getActivityToken is read with a null receiver, and its
        // value is the object the method below is invoked on.
        val holder = (ClassLookup.loadClass(
            holderKey, holderOffset,
            17 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
        ) as Class<*>).getField("getActivityToken").get(null)
        // Only the reflective method call sits in this try; a failure in the field lookup above
        // propagates unchanged.
        val requestData: HashMap<String, Any> = try {
            val builderKey = (6359 - TextUtils.getTrimmedLength("")).toChar()
            val builderOffset = TextUtils.indexOf("", '0', 0) + 29
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            (ClassLookup.loadClass(
                builderKey, builderOffset,
                16 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
            ) as Class<*>).getMethod("value").invoke(holder) as HashMap<String, Any>
        } catch (e: Throwable) {
            // Rethrows the cause when there is one, so an exception raised inside the invoked
            // method surfaces instead of the reflection wrapper.
            throw e.cause ?: e
        }
        requestData["pageIndex"] = 1
        requestData["pageSize"] = 5
        // Not stored in searchDisposable, so a new loadPlaces call does not cancel it.
        disposables.add(
            exploreRepository.getRecentPlaces(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { response: PlacesSearchResponse ->
                        if (response.status == true) {
                            val places = response.data?.filterNotNull() ?: listOf()
                            val placeResult = Resource(places, true)
                            recentPlacesData.value = placeResult
                        } else {
                            recentPlacesData.value = Resource(listOf(), false)
                        }
                    },
                    onError = { throwable ->
                        recentPlacesData.value = Resource(listOf(), false)
                        AppLogger.e(TAG, throwable.message, throwable)
                    }
                )
        )
    }

    /**
     * Sends the place id and device to the server; on success or failure, viewedPlace receives the
     * same place with the outcome as its flag.
     */
    fun saveViewedPlace(place: PlaceDataModel) {
        val requestData = SearchViewData()
        requestData.placeId = place.id
        requestData.device = DeviceInfo.getDevice()
        disposables.add(
            exploreRepository.saveViewedPlaces(
                requestData
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { response: SearchViewProfileResponse ->
                        viewedPlaceData.value = Resource(place, response.status)
                    },
                    onError = { throwable ->
                        viewedPlaceData.value = Resource(place, false)
                        AppLogger.e(TAG, throwable.message, throwable)
                    }
                )
        )
    }

    /**
     * clear disposes every subscription but keeps the container usable, so later loads still work.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Runs when the owner is done with this view model; pending replies are then dropped.
     */
    public override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }
}
