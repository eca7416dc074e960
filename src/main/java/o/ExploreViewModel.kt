/*
 * Loads the explore screen's data through ExploreRepository and publishes the results through
 * LiveData or listener calls. Each request starts from a parameter map that is read reflectively
 * from a static holder's value method. Paging and query fields are then added, and the call runs
 * on a background scheduler with its results delivered on the main thread. Trending categories and
 * trending posts share the categories LiveData and are tracked in pending. Hashtag and place
 * profiles share pageIndex, report through CategoryPostsListenerHolder or placeProfileState, and
 * are tracked in disposables. For a first page, the count and profile requests run in parallel and
 * are merged with Single.zip.
 */
package o

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ExploreState
import com.belsarel.core_lib.service.repository.post.PostFeed
import com.belsarel.core_lib.service.repository.post.PostResponseParser
import com.belsarel.service.repository.ExploreRepository
import com.belsarel.service.repository.PostRepository
import com.belsarel.ultrarate.network.model.PostCountResData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.util.TypedValue
import android.widget.ExpandableListView
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.service.storage.model.PlaceDataModel
import com.belsarel.service.repository.explore.HashTagProfileResponse
import com.belsarel.service.repository.explore.HashTahProfileData
import com.belsarel.service.repository.explore.PlaceProfileData
import com.belsarel.service.repository.explore.PlaceProfileResponse
import com.belsarel.service.repository.explore.ProfileCountResponse
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlin.math.sign
import core.CategoryPostsListenerHolder

class ExploreViewModel : ViewModel() {
    companion object {
        private val TAG: String = ExploreViewModel::class.java.simpleName

        fun getTag() = TAG
    }

    /**
     * Built on first use, so the repository is created only when the first request is made.
     */
    private val exploreRepository by lazy { ExploreRepository.newInstance() }

    private var postRepository = PostRepository.newInstance()

    /**
     * Holds the hashtag and place requests; clearNetworkCall empties only this group and leaves
     * the category and post requests in pending running.
     */
    private val disposables = CompositeDisposable()

    // Requests in flight
    private val pending = CompositeDisposable()

    // Number of retry attempts for each failing call
    private val retryCount: Long = 2

    // Navigation events
    private val navigationEvent by lazy { NavigationEvent() }

    // Results of category and post requests
    val categories = MutableLiveData<ExploreState>()

    // Post count
    private val postCount = MutableLiveData<PostCountResData>()


    // pagination for category
    private var initialPage = 1

    private var initialPageSize = 10

    /**
     * Both paging counters start at page 1 with 10 items per page. A reload resets the page, and
     * any other call advances it before the request is built.
     */
    private var categoryPage = initialPage

    private var categoryPageSize = initialPageSize

    // pagination for post
    private var postPage = initialPage

    private var postPageSize = initialPageSize


    fun loadCategories(reload: Boolean) {
        // Base request parameters come from a helper class resolved by reflection
        val paramsHolder = (ClassDecoder.decode(
            (Color.green(0) + 6359).toChar(),
            (ViewConfiguration.getScrollBarSize() shr 8) + 28,
            TextUtils.lastIndexOf("", '0') + 18
        ) as Class<*>).getField("getActivityToken").get(null)
        // Method.invoke wraps anything value throws in an InvocationTargetException; rethrowing
        // the cause brings out the original exception, and a throwable without a cause is rethrown
        // as it is.
        val params = try {
            (ClassDecoder.decode(
                (6359 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                28 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                17 - Color.green(0)
            ) as Class<*>).getMethod("value").invoke(paramsHolder)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // Example: a reload requests page 1, and the next two calls with reload false request
        // pages 2 and 3.
        if (reload) {
            this.categoryPage = this.initialPage
        } else {
            this.categoryPage++
        }

        // The cast is unchecked, so the puts below only work if value returns a map that accepts
        // writes.
        @Suppress("UNCHECKED_CAST")
        val map = params as MutableMap<String, Any>
        map["pageIndex"] = this.categoryPage
        map["pageSize"] = this.categoryPageSize

        // retry(2) resubscribes after each of the first two failures, so up to three attempts are
        // made before onError sees the last error.
        val trendingCategories = this.exploreRepository.getTrendingCategories(map)
            .retry(this.retryCount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Both outcomes set categories on the main thread, as setValue requires; a null error
        // message becomes an empty string.
        trendingCategories.subscribeBy(
            onError = {
                AppLogger.error(TAG, "getTrendingCategories onError : $it.", it)
                this.categories.value = ExploreState.Error(
                    SectionType.CATEGORY,
                    reload,
                    it.localizedMessage ?: ""
                )
            },
            onSuccess = {
                val body = it.body()
                this.categories.value = if (body == null) {
                    // A response without a body is reported as a category error with an empty
                    // message, whatever its status.
                    ExploreState.Error(SectionType.CATEGORY, reload, "")
                } else {
                    // isSuccessful is passed along as it is, so a body that comes with a failed
                    // status still arrives as Categories, with that flag set to false.
                    ExploreState.Categories(
                        reload,
                        it.isSuccessful(),
                        body.getCategoryDataModel()
                    )
                }

            }
        ).addTo(this.pending)
    }

    /**
     * Publishes to the same categories LiveData as loadCategories; observers tell the two apart by
     * the state type and SectionType.TRENDING.
     */
    fun loadPosts(reload: Boolean, category: String) {
        // Base request parameters come from a helper class resolved by reflection
        val paramsHolder = (ClassDecoder.decode(
            (6359 - View.resolveSizeAndState(0, 0, 0)).toChar(),
            28 - View.resolveSizeAndState(0, 0, 0),
            TextUtils.getTrimmedLength("") + 17
        ) as Class<*>).getField("getActivityToken").get(null)
        val params = try {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            (ClassDecoder.decode(
                (elapsedRealtimeNanos.compareTo(0L) + 6358).toChar(),
                28 - Color.green(0),
                17 - (KeyEvent.getMaxKeyCode() shr 16)
            ) as Class<*>).getMethod("value").invoke(paramsHolder)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // The category argument does not reset paging, so switching to another category without a
        // reload continues from the previous postPage.
        if (reload) {
            this.postPage = this.initialPage
        } else {
            this.postPage++
        }

        @Suppress("UNCHECKED_CAST")
        val map = params as MutableMap<String, Any>
        map["pageIndex"] = this.postPage
        map["pageSize"] = this.postPageSize
        map["category"] = category

        val trendingPosts = this.exploreRepository.getTrendingPost(map)
            .retry(this.retryCount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        trendingPosts.subscribeBy(
            onError = {
                AppLogger.error(TAG, "getTrendingPost onError : $it.", it)
                this.categories.value = ExploreState.Error(
                    SectionType.TRENDING,
                    reload,
                    it.localizedMessage ?: ""
                )
            },
            onSuccess = {
                val parser = PostResponseParser()
                val posts: List<PostFeed> = it.body()?.data ?: ArrayList()
                val data = parser.parseData(posts)

                this.categories.value = ExploreState.Posts(
                    SectionType.TRENDING,
                    reload,
                    data
                )
            }
        ).addTo(this.pending)
    }

    /**
     * clear disposes the current subscriptions but leaves both composites usable for later
     * requests.
     */
    fun clearRequests() {
        this.disposables.clear()
        this.pending.clear()
    }

    override fun onCleared() {
        super.onCleared()

        this.clearRequests()
    }

    private val exploreState = MutableLiveData<Any>()
    private val placeState = MutableLiveData<Any>()
    private val loading = MutableLiveData<Boolean>()
    private val error = MutableLiveData<Boolean>()
    private val success = MutableLiveData<Boolean>()
    private val hasMore = MutableLiveData<Boolean>()

    /**
     * Shared by the hashtag and place calls, so a call of one kind resets or advances the page
     * that the other kind continues from.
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
            throw e.cause ?: e
        }
        params["searchText"] = name
        // A new search always starts from the first page of the shared pageIndex.
        pageIndex = 1
        params["pageIndex"] = pageIndex
        // pageSize is fixed at 10 here and in the other profile calls; it is not taken from the
        // paging fields above.
        params["pageSize"] = 10

        // The count and the first profile page are fetched in parallel on the io scheduler. zip
        // waits for both, and a failure in either one goes to onError.
        val zipSource = Single.zip(
            exploreRepository.getHashTagCount(name)
                .subscribeOn(Schedulers.io()),

            exploreRepository.getHashTagProfile(params)
                .subscribeOn(Schedulers.io()),

            BiFunction<ProfileCountResponse, HashTagProfileResponse, HashTagProfileResponse> { countResponse, profileResponse ->
                mergeHashTag(countResponse, profileResponse)
            }).observeOn(AndroidSchedulers.mainThread())

        // On error the listener gets failure, first page true, no category and an empty list. If
        // no listener is registered, nothing is sent.
        disposables.add(
            zipSource.subscribeBy(
                onError = {
                    ErrorLogger.log(
                        TAG,
                        "initialHashTagData error :: ${it.localizedMessage}",
                        it
                    )

                    CategoryPostsListenerHolder.current()?.invoke(
                        false,
                        true,
                        null,
                        ArrayList()
                    )
                }, onSuccess = { response ->
                    val data = Category().apply {
                        // plus("") leaves the text unchanged and only turns a null name or type
                        // into an empty string.
                        this.name = response?.data?.name?.plus("") ?: ""
                        this.type = response?.data?.type?.plus("") ?: ""
                        // mergeHashTag has already turned a missing url into an empty string, so
                        // on this path imageUrl gets "" and the "/" fallback is reached only in
                        // searchHashTagProfile.
                        this.imageUrl = response?.data?.url ?: "/"
                        this.isFollowing = response?.data?.isFollowing ?: false
                        this.postCount = response?.data?.postCount
                    }

                    val postData = PostResponseParser().parseData(
                        response?.data?.posts ?: emptyList()
                    )

                    CategoryPostsListenerHolder.current()?.invoke(
                        response?.status ?: false, true, data, postData
                    )

                    searchHashTagProfile(name, false)
                }
            )
        )
    }

    /**
     * Keeps every profile field from response2 and takes only postCount from response1. Missing
     * text defaults to an empty string, flags to false and the count to 0.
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
            this.postCount = response1.data?.postCount?.plus(0) ?: 0
            this.posts = response2.data?.posts
        }

        return HashTagProfileResponse().apply {
            this.message = response2.message?.plus("") ?: ""
            this.status = response2.status ?: false
            this.statusCode = response2.statusCode?.plus("") ?: ""
            this.hasMorePage = response2.hasMorePage ?: false
            this.data = data
        }
    }

    /**
     * True restarts at page 1; false adds one to the shared pageIndex, for example from 1 to 2
     * right after searchHashTags.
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
        // There is no count request on this path, so postCount comes from the profile response
        // alone; the call runs on Schedulers.newThread.
        val singleSource = exploreRepository.getHashTagProfile(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())

        // The listener gets the same four arguments as in searchHashTags, except that it receives
        // the caller's isFirstPage instead of always true.
        disposables.add(singleSource.subscribeBy(
            onError = {
                ErrorLogger.log(
                    TAG,
                    "getHashTagProfile error :: ${it.localizedMessage}",
                    it
                )

                CategoryPostsListenerHolder.current()?.invoke(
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

                    CategoryPostsListenerHolder.current()?.invoke(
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
     * Works like searchHashTags, but for places, and reports to placeProfileState. No second page
     * is requested after the first one arrives.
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
        // The caller's coordinates are sent only when present; a missing coordinate leaves its key
        // out of the map.
        params["id"] = placeModel.id
        pageIndex = 1
        params["pageIndex"] = pageIndex
        params["pageSize"] = 10
        placeModel.geoLat?.let { params["currentlatitude"] = it }
        placeModel.geoLong?.let { params["currentlongitude"] = it }

        val zipSource = Single.zip(
            exploreRepository.getPlaceCount(placeModel.id)
                .subscribeOn(Schedulers.io()),

            exploreRepository.getPlaceProfile(params)
                .subscribeOn(Schedulers.io()),

            BiFunction<ProfileCountResponse, PlaceProfileResponse, PlaceProfileResponse> { countResponse, profileResponse ->
                mergePlace(countResponse, profileResponse)
            }).observeOn(AndroidSchedulers.mainThread())

        // On error the state carries failure, first page true, the caller's own placeModel and an
        // empty post list.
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
                        // When the response has no data, the PlaceDataModel keeps its default
                        // field values.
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

        val data = PlaceProfileData().apply {
            // Coordinates are not copied into the merged data, so the onSuccess handler sees
            // them as null and falls back to the caller's coordinates.
            this.id = response2?.data?.id
            // id and address are copied as they are and may be null, while the text fields below
            // default to empty strings.
            this.address = response2?.data?.address
            this.name = response2?.data?.name?.plus("") ?: ""
            this.type = response2?.data?.type?.plus("") ?: ""
            this.url = response2?.data?.url?.plus("") ?: ""
            this.isFollowing = response2?.data?.isFollowing ?: false
            // The only value taken from the count response; it is 0 when missing.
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
     * Example: after loadInitialPlace sets pageIndex to 1, two calls with isFirstPage false
     * request pages 2 and 3.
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

        // Only the profile is fetched here, so postCount is whatever the profile response carries,
        // or 0 if it is missing.
        val singleSource = exploreRepository.getPlaceProfile(params)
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

                            // Here the coordinates come straight from the profile response, so
                            // non-empty values replace the caller's; if either one is missing,
                            // both of the caller's values are kept.
                            val lat = data.latitude
                            val long = data.longitude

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
     * Cancels only the hashtag and place requests; trending category and post requests in pending
     * keep running until clearRequests or onCleared.
     */
    fun clearNetworkCall() {
        DebugLogger.log(TAG, "clearNetworkCall")
        disposables.clear()
    }

    /**
     * data is the place built from the response, or the caller's model when the request failed.
     */
    sealed class ViewState {
        data class PlaceProfileViewState(
            val isSuccess: Boolean,
            val isFirstPage: Boolean,
            val data: PlaceDataModel?,
            val postData: List<Post>?
        ) : ViewState()
    }
}
