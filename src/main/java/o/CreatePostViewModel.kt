/*
 * Backs the create-post screen by building request maps, calling the explore, post and upload
 * repositories through RxJava, and publishing each outcome as a CreatePostUiState on uiState.
 * Network calls run on the io scheduler and deliver their results on the main thread. Those
 * subscriptions are held in one CompositeDisposable, which onCleared clears. Hash-tag loading
 * keeps a page counter between calls, so loadHashTags(false) relies on an earlier call having set
 * the page. Remote hash tags that load successfully are also written to the local database, which
 * searchLocalHashTags reads.
 */
package o

import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.createpost.workmanager.WorkerPostData
import com.belsarel.commons.model.UserDevice
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.service.repository.post.HashTagsResponse
import com.belsarel.core_lib.service.repository.post.PostFeed
import com.belsarel.service.repository.CreatePostUploadRepository
import com.belsarel.service.repository.ExploreRepository
import com.belsarel.service.repository.PostRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import common.applySchedulers
import org.jetbrains.anko.doAsync

class CreatePostViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Each of these is created on the first access of its getter below, not when the ViewModel is
     * built.
     */
    private val exploreRepositoryLazy = lazy { ExploreRepository.newInstance() }
    private val postRepositoryLazy = lazy { PostRepository.newInstance() }
    private val dataManagerLazy = lazy { DataManager.getInstance() }
    private val uploadRepositoryLazy = lazy { CreatePostUploadRepository.newInstance() }

    private val exploreRepository get() = exploreRepositoryLazy.value
    private val postRepository get() = postRepositoryLazy.value
    private val uploadRepository get() = uploadRepositoryLazy.value

    companion object {
        private val TAG: String = CreatePostViewModel::class.java.simpleName
    }

    /**
     * Searches people matching query and posts a PeopleSearchResult holding the query and the
     * response. Errors are only logged, so uiState is left unchanged on failure.
     */
    @Suppress("UNCHECKED_CAST")
    fun searchPeople(query: String) {
        // the request map is created through a class that is resolved at runtime
        val paramsHolder = (ClassLookup.find((6359 - TextUtils.indexOf("", "")).toChar(),
            ExpandableListView.getPackedPositionChild(0L) + 29, 17 - View.resolveSize(0, 0)) as Class<*>)
            .getField("getActivityToken").get(null)
        // Reflection wraps an exception thrown inside value() in another exception whose cause is
        // the real error, so the cause is rethrown when present and the wrapper is rethrown
        // otherwise.
        val searchQuery = try {
            (ClassLookup.find((TextUtils.indexOf("", '0') + 6360).toChar(),
                29 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                SystemClock.currentThreadTimeMillis().compareTo(-1L) + 16) as Class<*>)
                .getMethod("value").invoke(paramsHolder) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // Every search asks for page 1 with 10 results, so repeated searches never page further.
        searchQuery["searchText"] = query
        searchQuery["pageIndex"] = 1
        searchQuery["pageSize"] = 10
        // The Single runs on the io scheduler and its result comes back on the main thread, where
        // setting a LiveData value is allowed.
        disposables.add(exploreRepository.getSuggestedPeople(searchQuery)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Log.TAG().error(TAG, "peopleSearch onError: ${it.localizedMessage}", it)
            }, onSuccess = {
                Log.debug(TAG, "peopleSearch::: $it")
                uiState.value = CreatePostUiState.PeopleSearchResult(query, it)
            }))
    }

    /**
     * Fetches one page of 30 hash tags, filtered by searchText when it is given. On success the
     * result carries reset as its flag, and on error it carries false with no data.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadHashTags(reset: Boolean = true, searchText: String = "") {
        // For example, a reset call followed by two calls with reset false requests pages 1, 2 and
        // 3. The counter moves before the request is sent, so a failed request still advances it.
        if (reset) page = 1 else page += 1
        // the request map is created through a class that is resolved at runtime
        val paramsHolder = (ClassLookup.find((ImageFormat.getBitsPerPixel(0) + 6360).toChar(),
            ExpandableListView.getPackedPositionGroup(0L) + 28,
            (ViewConfiguration.getWindowTouchSlop() shr 8) + 17) as Class<*>)
            .getField("getActivityToken").get(null)
        val requestData = (try {
            (ClassLookup.find((TextUtils.getTrimmedLength("") + 6359).toChar(),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 28, KeyEvent.getDeadChar(0, 0) + 17) as Class<*>)
                .getMethod("value").invoke(paramsHolder)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }) as MutableMap<String, Any>
        requestData["pageIndex"] = page
        requestData["pageSize"] = 30
        // An empty searchText leaves the key out of the request instead of sending an empty
        // filter.
        if (searchText.isNotEmpty()) {
            requestData["searchText"] = searchText
        }
        // subscribeOn affects the upstream wherever it sits in the chain, so the request still
        // runs on io and the callbacks run on the main thread.
        disposables.add(postRepository.getHashTags(requestData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                uiState.value = CreatePostUiState.HashTagsResult(false, null)
                Log.TAG().error(TAG, "onError: ${it.localizedMessage}", it)
            }, onSuccess = {
                Log.debug(TAG, "onSuccess: $it")
                uiState.value = CreatePostUiState.HashTagsResult(reset, it.data)
                doAsync {
                    // Caches the fetched tags off the main thread so searchLocalHashTags can serve
                    // them later; a missing list inserts an empty one.
                    AppDatabase.getInstance().hashTagDao().insertAll(it.data?.data ?: ArrayList())
                }
            }))
    }

    /**
     * Reads cached hash tags and reports them as a reset HashTagsResult, or as false with no data
     * on error.
     */
    fun searchLocalHashTags() {
        postRepository.localHashTags.applySchedulers().subscribe(
            { data: List<Category?> -> onLocalHashTags(data) },
            { error: Throwable -> onLocalHashTagsError(error) })
    }

    private fun onLocalHashTags(data: List<Category?>) {
        // An empty cache posts nothing, so the earlier uiState value stays.
        if (!data.isEmpty()) {
            val response = HashTagsResponse()
            response.data = cleanupData(data)
            response.status = true
            uiState.value = CreatePostUiState.HashTagsResult(true, response)
        }
    }

    /**
     * Null entries from the cache are dropped so the response holds only real categories.
     */
    private fun cleanupData(data: List<Category?>): List<Category> = data.filterNotNull()

    private fun onLocalHashTagsError(error: Throwable) {
        uiState.value = CreatePostUiState.HashTagsResult(false, null)
        Log.TAG().error(TAG, "getLocalData Error :" + error.localizedMessage, error)
    }

    /**
     * Last requested hash-tag page, shared between loadHashTags calls.
     */
    private var page = 1

    private var pageSize = 10

    /**
     * All operations post to this one LiveData, so a later result replaces an earlier one that has
     * not been observed yet.
     */
    val uiState = MutableLiveData<CreatePostUiState>()

    /**
     * Sends the post with the device's id, model, OS and OS version. The UploadResult flag is true
     * only when the response reports success and carries inner data.
     */
    fun uploadPost(
        postData: WorkerPostData
    ) {
        val userDevice = UserDevice()
        val requestData = HashMap<String, Any>()
        requestData["title"] = postData.title
        requestData["content"] = postData.content
        requestData["ishighlight"] = postData.isHighlight
        requestData["url"] = postData.url
        requestData["titleUrl"] = postData.urlTitle
        requestData["descriptionUrl"] = postData.urlDescription
        requestData["imageUrl"] = postData.urlImage
        requestData["hashtags"] = postData.hashTag
        // Device fields that are missing are sent as empty strings rather than left out.
        requestData["deviceid"] = userDevice.deviceId.orEmpty()
        requestData["devicemodel"] = userDevice.deviceModel.orEmpty()
        requestData["deviceos"] = userDevice.deviceOs.orEmpty()
        requestData["osversion"] = userDevice.osVersion.orEmpty()

        // Coordinates are sent only as a pair; if either one is null, both are left out.
        if (postData.longitude != null && postData.latitude != null) {
            requestData["longitude"] = postData.longitude!!
            requestData["latitude"] = postData.latitude!!
        }

        // The place, address, location name and tag fields are optional, and empty values are left
        // out of the request.
        if (!postData.googlePlaceId.isEmpty()) {
            requestData["googlePlaceId"] = postData.googlePlaceId
        }

        if (!postData.formattedAddress.isEmpty()) {
            requestData.put("FormattedAddress", postData.formattedAddress)
        }
        if (!postData.locationName.isEmpty()) {
            requestData.put("locationName", postData.locationName)
        }
        if (!postData.mediaTags.isEmpty()) {
            requestData.put("mediaTags", postData.mediaTags)
        }
        if (!postData.tags.isEmpty()) {
            requestData.put("tags", postData.tags)
        }
        // Both outcomes carry an empty PostFeed, so observers learn only the success flag.
        disposables.add(uploadRepository.uploadPost(requestData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                uiState.value = CreatePostUiState.UploadResult(false, PostFeed())
                Log.TAG().error(TAG, "upload data Error :" + it.localizedMessage, it)
            }, onSuccess = {
                val message = it.data?.data
                Log.debug(TAG, "upload data :" + it.data)
                uiState.value = CreatePostUiState.UploadResult(it.isSuccess() && message != null, PostFeed())
            }))
    }

    /**
     * Disposes every tracked subscription but keeps the container usable, so later calls can still
     * add to it.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    public override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

    /**
     * Returns false when there are no app settings. When highlightsVisibility is null, the key
     * "HIDDEN" is looked up in its place.
     */
    fun shouldShowHighlights(): Boolean {
        val data = AppSettingsStore.getAppSettings()
        return data != null && !isHidden(data.getSettings(data.highlightsVisibility ?: "HIDDEN"))
    }

}
