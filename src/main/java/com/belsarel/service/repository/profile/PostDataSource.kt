/*
 * Pages a user's profile posts into PostItem lists for the Android Paging library, keyed by page
 * number and moving forward only. loadInitial returns preloaded posts when there are any;
 * otherwise it and loadAfter fetch through makeApiCall. makeApiCall picks a ProfileRepository
 * request by category, runs it on the io scheduler and delivers the result on the main thread.
 * Loading changes and the last page that loaded are posted to two LiveData streams, with separate
 * states for the starting page. Every subscription is added to one CompositeDisposable.
 */
package com.belsarel.service.repository.profile

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.account.UserPostResponse
import com.belsarel.core_lib.service.repository.post.PostResponseParser
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import o.LoadingState
import o.PostItem
import o.ProfileTab
import common.Resource

class PostDataSource(
    var startingPage: Long = 1L,
    var user: User,
    var category: Category?,
    var preloadedPost: List<Post> = emptyList(),
    val profileRepository: ProfileRepository = ProfileRepository()
) : PageKeyedDataSource<Long, PostItem>() {
    private val loadingStateLiveData: MutableLiveData<LoadingState> = MutableLiveData()
    fun loadingStateLiveData(): LiveData<LoadingState> = loadingStateLiveData
    private val lastKnownPageLiveData: MutableLiveData<Long> = MutableLiveData()
    fun lastKnownPageLiveData(): LiveData<Long> = lastKnownPageLiveData
    private val disposable = CompositeDisposable()

    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, PostItem>
    ) {
        // Preloaded posts become the first page without a network call. The next key is still
        // startingPage + 1, so with startingPage 1 the next fetch asks for page 2.
        if (preloadedPost.isEmpty()) {
            makeApiCall(
                startingPage,
                params.requestedLoadSize
            ) { posts ->
                callback.onResult(posts, null, startingPage + 1)
            }
        } else {
            lastKnownPageLiveData.postValue(startingPage)
            callback.onResult(
                preloadedPost.map { PostItem.from(it) }, null, startingPage + 1
            )
            // No show state is posted on this path, so observers see only the hide state for the
            // first page.
            hideLoadingState(startingPage)
        }
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, PostItem>) {
        // The key advances by one per page, so after page 3 loads the next key is 4. An error also
        // reaches this callback, with an empty list.
        makeApiCall(params.key, params.requestedLoadSize) { posts ->
            callback.onResult(posts, params.key + 1)
        }
    }

    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, PostItem>) {
        // Only forward paging is supported.
    }

    /**
     * Sends the user id, page index and page size. On error it logs, hides the loading state and
     * passes an empty list. On success it also records the key as the last known page, and null
     * response data gives an empty list.
     */
    private fun makeApiCall(key: Long, requestedLoadSize: Int, func: (List<PostItem>) -> Unit) {
        val params = hashMapOf<String, Any>()
        params["id"] = user.id
        params["pageIndex"] = key
        params["pageSize"] = requestedLoadSize
        showLoadingState(key)
        getPostObservable(params).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribeBy(
                onError = {
                    Log.e(TAG, "Failed to load page $key", it)
                    hideLoadingState(key)
                    func(emptyList())
                },
                onSuccess = { resource ->
                    hideLoadingState(key)
                    lastKnownPageLiveData.postValue(key)
                    func(resource.data?.let { response ->
                        processPostResponse(response).map { post -> PostItem.from(post) }
                    } ?: emptyList())
                }
            ).addTo(disposable)
    }

    /**
     * Only the starting page uses the first-loading states. With startingPage 1, key 1 posts
     * SHOW_FIRST_LOADING and key 2 posts SHOW_LOADING.
     */
    private fun showLoadingState(key: Long) {
        loadingStateLiveData.postValue(
            if (key == startingPage) LoadingState.SHOW_FIRST_LOADING else LoadingState.SHOW_LOADING
        )
    }

    private fun hideLoadingState(key: Long) {
        loadingStateLiveData.postValue(
            if (key == startingPage) LoadingState.HIDE_FIRST_LOADING else LoadingState.HIDE_LOADING
        )
    }

    private fun getPostObservable(params: HashMap<String, Any>): Single<Resource<UserPostResponse>> {
        val categoryId = category?.id
        // The four tab categories go to their own endpoints, and no category field is added for
        // them. A null category or any other id falls through to the general posts request.
        if (categoryId != null && categoryId == ProfileTab.TAGS.value) {
            return profileRepository.getTaggedUserPostsSingle(params)
        } else if (categoryId != null && categoryId == ProfileTab.HIGHLIGHTS.value) {
            return profileRepository.getHighlightsSingle(params)
        } else if (categoryId != null && categoryId == ProfileTab.PHOTOS.value) {
            return profileRepository.getProfilePhotosSingle(params)
        } else if (categoryId != null && categoryId == ProfileTab.VIDEOS.value) {
            return profileRepository.getProfileVideosSingle(params)
        }
        // Any casing of "all" is sent as "ALL"; other names are sent unchanged.
        params["category"] = category?.name?.uppercase().let {
            if (it == "ALL") "ALL" else category?.name ?: "ALL"
        }
        return profileRepository.getProfilePostsSingle(params)
    }

    private fun processPostResponse(response: UserPostResponse): List<Post> {
        // Missing data is parsed as an empty list.
        return PostResponseParser().parseData(response.data ?: emptyList())
    }

    /**
     * Invalidating tells the Paging library to replace this source, so loading starts again from
     * loadInitial.
     */
    fun retry() {
        invalidate()
    }

    companion object {
        private val TAG: String = PostDataSource::class.java.simpleName
    }
}
