package o

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.service.repository.post.PostResponseParser
import com.belsarel.core_lib.service.storage.model.PlaceDataModel
import com.belsarel.service.repository.ExploreRepository
import com.belsarel.service.repository.explore.HashTagProfileResponse
import com.belsarel.service.repository.explore.HashTahProfileData
import com.belsarel.service.repository.explore.PlaceProfileData
import com.belsarel.service.repository.explore.PlaceProfileResponse
import com.belsarel.service.repository.explore.ProfileCountResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.math.sign

class ExploreViewModel : ViewModel() {
    private val repository by lazy { ExploreRepository.newInstance() }
    private val disposables = CompositeDisposable()

    private val exploreState = MutableLiveData<Any>()
    private val placeState = MutableLiveData<Any>()
    private val loading = MutableLiveData<Boolean>()
    private val error = MutableLiveData<Boolean>()
    private val success = MutableLiveData<Boolean>()
    private val hasMore = MutableLiveData<Boolean>()

    /**
     * Shared by the hashtag and place paging, so loading one kind of profile moves the page
     * position of the other.
     */
    private var pageIndex = 1
    private var pageSizeDefault = 5
    var searchText = ""

    private val loadingPlace = MutableLiveData<Any>()
    val placeProfileState = MutableLiveData<ViewState>()

    fun searchHashTags(name: String) {
        // the base request parameters come from a class resolved at runtime
        val holder = (ClassResolver.resolve(
            ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 6359).toChar(),
            TextUtils.indexOf("", "", 0, 0) + 28,
            View.MeasureSpec.makeMeasureSpec(0, 0) + 17
        ) as Class<*>).getField("getActivityToken").get(null)
        val params = try {
            (ClassResolver.resolve(
                (6358 - ExpandableListView.getPackedPositionForChild(0, 0).sign).toChar(),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 28,
                17 - Color.red(0)
            ) as Class<*>).getMethod("value").invoke(holder) as HashMap<String, Any>
        } catch (e: Throwable) {
            // Reflection wraps anything the invoked method throws in an InvocationTargetException,
            // so the underlying cause is rethrown to keep the real failure visible to the caller.
            throw e.cause ?: e
        }
        params["searchText"] = name
        // Uses the current pageIndex without changing it, so the page sent depends on earlier
        // paging calls in this ViewModel.
        params["pageIndex"] = pageIndex
        // The page size is fixed at 10 here; pageSizeDefault is not read by this class.
        params["pageSize"] = 10

        // Both requests run in parallel on the io scheduler; if either fails, zip reports a single
        // error and the merged profile is never built.
        val zipSource = Single.zip(
            repository.getHashTagCount(name)
                .subscribeOn(Schedulers.io()),

            repository.getHashTagProfile(params)
                .subscribeOn(Schedulers.io()),

            BiFunction<ProfileCountResponse, HashTagProfileResponse, HashTagProfileResponse> { countResponse, profileResponse ->
                mergeHashTag(countResponse, profileResponse)
            }).observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            zipSource.subscribeBy(
                onError = {
                    ErrorLogger.log(
                        TAG,
                        "initialHashTagData error :: ${it.localizedMessage}",
                        it
                    )

                    CategoryCallbackHolder.callback?.invoke(
                        false,
                        true,
                        null,
                        ArrayList()
                    )
                }, onSuccess = { response ->
                    val data = Category().apply {
                        // Category takes plain strings, so a missing name or type becomes an empty
                        // string rather than null; imageUrl falls back to "/" instead.
                        this.name = response?.data?.name?.plus("") ?: ""
                        this.type = response?.data?.type?.plus("") ?: ""
                        this.imageUrl = response?.data?.url ?: "/"
                        this.isFollowing = response?.data?.isFollowing ?: false
                        this.postCount = response?.data?.postCount
                    }

                    val postData = PostResponseParser().parseData(
                        response?.data?.posts ?: emptyList()
                    )

                    CategoryCallbackHolder.callback?.invoke(
                        response?.status ?: false, true, data, postData
                    )

                    searchHashTagProfile(name, false)
                }
            )
        )
    }

    /**
     * Builds the response the subscriber sees from both results: everything but postCount comes
     * from the profile, and null fields become empty strings, false or 0.
     */
    private fun mergeHashTag(
        response1: ProfileCountResponse,
        response2: HashTagProfileResponse
    ): HashTagProfileResponse {
        val data = HashTahProfileData().apply {
            this.name = response2.data?.name?.plus("") ?: ""
            this.type = response2.data?.type?.plus("") ?: ""
            this.url = response2.data?.url?.plus("") ?: ""
            this.isFollowing = response2.data?.isFollowing ?: false
            // The post count comes from the count endpoint, not the profile response, so the two
            // requests must both succeed for zip to emit anything.
            this.postCount = response1.data?.postCount?.plus(0) ?: 0
            this.posts = response2.data?.posts
        }

        return HashTagProfileResponse().apply {
            this.message = response2.message?.plus("") ?: ""
            this.status = response2.status ?: false
            this.statusCode = response2.statusCode?.plus("") ?: ""
            // A missing hasMorePage is treated as false, so paging stops when the server omits it.
            this.hasMorePage = response2.hasMorePage ?: false
            this.data = data
        }
    }

    /**
     * Pages are counted from 1. A first-page call resets the shared pageIndex; any other call
     * advances it before the request is built, so each call asks for the next page even if the
     * previous one failed.
     */
    fun searchHashTagProfile(name: String, isFirstPage: Boolean) {
        if (isFirstPage) {
            pageIndex = 1
        } else
            pageIndex += 1

        val maxVolume = AudioTrack.getMaxVolume()
        val maxVolume1 = AudioTrack.getMaxVolume()
        val holder = (ClassResolver.resolve(
            (6359 - KeyEvent.getDeadChar(0, 0)).toChar(),
            29 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1),
            (if (maxVolume1 > 0f) 1 else if (maxVolume1 == 0f) 0 else -1) + 16
        ) as Class<*>).getField("getActivityToken").get(null)
        val params = try {
            val typeChar = (View.MeasureSpec.getMode(0) + 6359).toChar()
            val typeLength = 27 - KeyEvent.getModifierMetaStateMask().toByte()
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            (ClassResolver.resolve(
                typeChar,
                typeLength,
                packedPositionForChild.sign + 18
            ) as Class<*>).getMethod("value").invoke(holder) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        params["searchText"] = name
        params["pageIndex"] = pageIndex
        params["pageSize"] = 10

        DebugLogger.log("getHashTagProfile", "tag name :: $name")
        val singleSource = repository.getHashTagProfile(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(singleSource.subscribeBy(
            onError = {
                ErrorLogger.log(
                    TAG,
                    "getHashTagProfile error :: ${it.localizedMessage}",
                    it
                )

                CategoryCallbackHolder.callback?.invoke(
                    false,
                    isFirstPage,
                    null,
                    ArrayList()
                )
            }, onSuccess = { response ->
                response?.let { result ->
                    val data = Category().apply {
                        this.name = result.data?.name?.plus("") ?: ""
                        this.type = result.data?.type?.plus("") ?: ""
                        this.imageUrl = result.data?.url ?: "/"
                        this.isFollowing = result.data?.isFollowing ?: false
                        this.postCount = result.data?.postCount
                    }

                    val postData = PostResponseParser().parseData(
                        result.data?.posts ?: emptyList()
                    )

                    CategoryCallbackHolder.callback?.invoke(
                        result.status ?: false,
                        isFirstPage,
                        data,
                        postData
                    )
                }
            }
        ))
    }

    /**
     * Loads the place profile and its post count together and publishes the merged result through
     * placeProfileState as a first page.
     */
    fun loadInitialPlace(placeModel: PlaceDataModel) {
        DebugLogger.log("initialPlaceData", "onSuccess :: $placeModel")

        val holder = (ClassResolver.resolve(
            (6359 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
            28 - (Process.myTid() shr 22),
            17 - Drawable.resolveOpacity(0, 0)
        ) as Class<*>).getField("getActivityToken").get(null)
        val params = try {
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val elapsedCpuTime1 = Process.getElapsedCpuTime()
            (ClassResolver.resolve(
                (elapsedCpuTime.sign + 6358).toChar(),
                elapsedCpuTime1.sign + 27,
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 17
            ) as Class<*>).getMethod("value").invoke(holder) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The place is looked up by id; the coordinates are sent only when the model has them.
        params["id"] = placeModel.id
        params["pageIndex"] = pageIndex
        params["pageSize"] = 10
        // Only non-null coordinates are added, so the server receives neither key when the
        // location is unknown.
        placeModel.geoLat?.let { params["currentlatitude"] = it }
        placeModel.geoLong?.let { params["currentlongitude"] = it }

        val zipSource = Single.zip(
            repository.getPlaceCount(placeModel.id)
                .subscribeOn(Schedulers.io()),

            repository.getPlaceProfile(params)
                .subscribeOn(Schedulers.io()),

            BiFunction<ProfileCountResponse, PlaceProfileResponse, PlaceProfileResponse> { countResponse, profileResponse ->
                mergePlace(countResponse, profileResponse)
            }).observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            zipSource.subscribeBy(
                onError = {
                    ErrorLogger.log(
                        TAG,
                        "initialPlaceData error :: ${it.localizedMessage}",
                        it
                    )

                    placeProfileState.value = ViewState.PlaceProfileViewState(
                        false,
                        true,
                        placeModel,
                        emptyList()
                    )
                }, onSuccess = { response ->
                    val placeDa = PlaceDataModel().apply {
                        // When the response has no data, the published model keeps all its default
                        // fields instead of falling back to placeModel.
                        response?.data?.let { data ->
                            id = data.id?.plus(0) ?: 0L
                            type = data.type?.plus("") ?: ""
                            name = data.name?.plus("") ?: ""
                            address = data.address?.plus("") ?: ""
                            postCount = data.postCount?.plus(0) ?: 0
                            isFollowing = data.isFollowing ?: false
                            url = data.url?.plus("") ?: ""
                            val lat = data.latitude
                            val long = data.longitude

                            // Coordinates from the server are strings; if either is missing or
                            // empty, both fall back to the caller's values so latitude and
                            // longitude always come from the same source.
                            if (lat.isNullOrEmpty() || long.isNullOrEmpty()) {
                                geoLat = placeModel.geoLat
                                geoLong = placeModel.geoLong
                            } else {
                                geoLat = lat.toDouble()
                                geoLong = long.toDouble()
                            }
                        }
                    }

                    val parseData = PostResponseParser().parseData(
                        response?.data?.posts ?: emptyList()
                    )

                    placeProfileState.value = ViewState.PlaceProfileViewState(
                        response?.status ?: false,
                        true,
                        placeDa,
                        parseData
                    )
                }
            )
        )
    }

    /*
    * merging response*/
    private fun mergePlace(
        response1: ProfileCountResponse,
        response2: PlaceProfileResponse
    ): PlaceProfileResponse {

        // Same merge rule as for hashtags: the count endpoint supplies postCount and the profile
        // endpoint supplies everything else.
        val data = PlaceProfileData().apply {
            // Address and coordinates are not copied into the merged data, so the onSuccess
            // handler sees them as null, falls back to the caller's coordinates and gets an empty
            // address.
            this.name = response2?.data?.name?.plus("") ?: ""
            this.type = response2?.data?.type?.plus("") ?: ""
            this.url = response2?.data?.url?.plus("") ?: ""
            this.isFollowing = response2?.data?.isFollowing ?: false
            this.postCount = response1?.data?.postCount?.plus(0) ?: 0
            this.posts = response2?.data?.posts
        }

        return PlaceProfileResponse().apply {
            this.message = response2.message?.plus("") ?: ""
            this.status = response2.status ?: false
            this.statusCode = response2.statusCode?.plus("") ?: ""
            this.hasMorePage = response2.hasMorePage ?: false
            this.data = data
        }
    }

    /**
     * Loads one page of a place profile. A first-page call resets pageIndex to 1; otherwise the
     * page after the last one requested is loaded.
     */
    fun loadPlaceProfile(placeModel: PlaceDataModel, isFirstPage: Boolean) {
        if (isFirstPage) {
            pageIndex = 1
        } else {
            pageIndex += 1
        }

        val complexToFraction = TypedValue.complexToFraction(0, 0f, 0f)
        val holder = (ClassResolver.resolve(
            ((if (complexToFraction > 0f) 1 else if (complexToFraction == 0f) 0 else -1) + 6359).toChar(),
            28 - TextUtils.getCapsMode("", 0, 0),
            17 - (ViewConfiguration.getJumpTapTimeout() shr 16)
        ) as Class<*>).getField("getActivityToken").get(null)
        val params = try {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            (ClassResolver.resolve(
                (6360 - elapsedRealtime.sign).toChar(),
                28 - View.MeasureSpec.getSize(0),
                17 - (Process.getThreadPriority(0) + 20 shr 6)
            ) as Class<*>).getMethod("value").invoke(holder) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        params["id"] = placeModel.id
        params["pageIndex"] = pageIndex
        params["pageSize"] = 10
        placeModel.geoLat?.let { params["currentlatitude"] = it }
        placeModel.geoLong?.let { params["currentlongitude"] = it }

        val singleSource = repository.getPlaceProfile(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(singleSource.subscribeBy(
            onError = {
                ErrorLogger.log(
                    TAG,
                    "getPlaceProfile error :: ${it.localizedMessage}",
                    it
                )

                placeProfileState.value = ViewState.PlaceProfileViewState(
                    false,
                    isFirstPage,
                    placeModel,
                    emptyList()
                )
            }, onSuccess = { response ->
                response?.let { data2 ->
                    val postData = PlaceDataModel().apply {
                        data2.data?.let { data ->
                            id = data.id?.plus(0) ?: 0L
                            type = data.type?.plus("") ?: ""
                            name = data.name?.plus("") ?: ""
                            address = data.address?.plus("") ?: ""
                            postCount = data.postCount?.plus(0) ?: 0
                            isFollowing = data.isFollowing ?: false

                            val lat = data.latitude
                            val long = data.longitude

                            // As in the initial load, an empty or missing coordinate from the
                            // server keeps the location passed in by the caller.
                            if (lat.isNullOrEmpty() || long.isNullOrEmpty()) {
                                geoLat = placeModel.geoLat
                                geoLong = placeModel.geoLong
                            } else {
                                geoLat = lat.toDouble()
                                geoLong = long.toDouble()
                            }

                            url = data.url?.plus("") ?: ""
                        }
                    }

                    val parseData = PostResponseParser().parseData(
                        data2.data?.posts ?: emptyList()
                    )

                    placeProfileState.value = ViewState.PlaceProfileViewState(
                        data2.status ?: false,
                        isFirstPage,
                        postData,
                        parseData
                    )
                }
            }
        ))
    }

    /**
     * Disposes every pending request but leaves the container usable, so later calls can still
     * subscribe.
     */
    fun clearNetworkCall() {
        DebugLogger.log(TAG, "clearNetworkCall")
        disposables.clear()
    }

    /**
     * Runs when the ViewModel is destroyed, so responses arriving later no longer update LiveData
     * or invoke callbacks.
     */
    override fun onCleared() {
        super.onCleared()
        clearNetworkCall()
    }

    /**
     * Sealed so observers can match every kind of state exhaustively.
     */
    sealed class ViewState {
        /**
         * isFirstPage tells observers whether postData starts a new list or continues the current
         * one.
         */
        data class PlaceProfileViewState(
            val isSuccess: Boolean,
            val isFirstPage: Boolean,
            val data: PlaceDataModel?,
            val postData: List<Post>?
        ) : ViewState()
    }

    companion object {
        private val TAG = ExploreViewModel::class.java.simpleName

        /**
         * Exposes the private log tag so other classes can log under the same name.
         */
        fun getTag() = TAG
    }
}
