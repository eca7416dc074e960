package com.belsarel.service.repository.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.service.repository.account.UserPostResponse
import com.belsarel.core_lib.service.repository.post.PostResponseParser
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import o.ApiResult
import o.ListItemType
import o.LoadingState
import o.PostItem
import o.ProfileTab

/**
 * One profile's posts of one category, page by page (the profile screen's grid): the tab
 * categories have their own endpoints, any other category is sent by name. The result and error
 * handling are LoadInitialLambda, LoadAfterLambda, MakeApiCallResultLambda and MakeApiCallErrorLambda.
 */
class ProfilePostDataSource(
    var startingPage: Long = 1L,
    var userId: Long = 0L,
    var category: Category? = null,
    private val profileRepository: ProfileRepository = ProfileRepository()
) : PageKeyedDataSource<Long, PostItem>() {

    val loadingStateLiveData = MutableLiveData<LoadingState>()
    val lastKnownPageLiveData = MutableLiveData<Long>()
    private val disposable = CompositeDisposable()

    fun loadingState(): LiveData<LoadingState> = loadingStateLiveData

    fun lastKnownPageLiveData(): LiveData<Long> = lastKnownPageLiveData

    override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<Long, PostItem>) {
        makeApiCall(startingPage, params.requestedLoadSize, LoadInitialLambda(this, callback))
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, PostItem>) {
        makeApiCall(params.key, params.requestedLoadSize, LoadAfterLambda(params, callback))
    }

    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, PostItem>) {
    }

    private fun makeApiCall(page: Long, pageSize: Int, callback: (List<PostItem>) -> Unit) {
        val params = hashMapOf<String, Any>()
        params["id"] = userId
        params["pageIndex"] = page
        params["pageSize"] = pageSize
        showLoadingState(page)
        getPostObservable(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = MakeApiCallErrorLambda(callback, this, page),
                onSuccess = MakeApiCallResultLambda(this, page, callback)
            ).addTo(disposable)
    }

    private fun getPostObservable(params: HashMap<String, Any>): Single<ApiResult<UserPostResponse>> {
        return when (category?.id) {
            ProfileTab.TAGS.value -> profileRepository.getTaggedUserPostsSingle(params)
            ProfileTab.HIGHLIGHTS.value -> profileRepository.getHighlightsSingle(params)
            ProfileTab.PHOTOS.value -> profileRepository.getProfilePhotosSingle(params)
            ProfileTab.VIDEOS.value -> profileRepository.getProfileVideosSingle(params)
            else -> {
                params["category"] = category?.name ?: "ALL"
                profileRepository.getProfilePostsSingle(params)
            }
        }
    }

    fun showLoadingState(page: Long) {
        loadingStateLiveData.postValue(
            if (page == startingPage) LoadingState.SHOW_FIRST_LOADING else LoadingState.SHOW_LOADING
        )
    }

    fun hideLoadingState(page: Long) {
        loadingStateLiveData.postValue(
            if (page == startingPage) LoadingState.HIDE_FIRST_LOADING else LoadingState.HIDE_LOADING
        )
    }

    fun processPostResponse(response: UserPostResponse): List<Post> =
        PostResponseParser().parseData(response.data ?: emptyList())

    /** The row an empty first page shows in place of posts. */
    fun createEmptyStateDelegate(): PostItem = PostItem().also { it.type = ListItemType.HEADER }

    fun retry() {
        invalidate()
    }

    companion object {
        val TAG: String = ProfilePostDataSource::class.java.simpleName
    }
}
