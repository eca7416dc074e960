/*
 * Pages a user's hashtag categories into a Paging list. The first page is the list passed in at
 * construction, with no network call, and each later page is fetched from the account repository
 * by page number. loadAfter hands its key and requested size to makeApiCall, which builds the
 * query, posts a loading state and subscribes to the repository call. Every subscription goes into
 * one CompositeDisposable.
 */
package com.belsarel.service.repository.profile

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.belsarel.core_lib.model.Category
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import o.AccountRepository
import o.LoadingState

class ProfilePostCategoryDataSource(
    var startingPage: Long = 1L,
    var userId: Long = 0L,
    var initialList: List<Category>? = listOf()
) : PageKeyedDataSource<Long, Category>() {
    /**
     * Set with postValue, so makeApiCall can update it from any thread.
     */
    val loadingState = MutableLiveData<LoadingState>()

    override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<Long, Category>) {
        // A null previous key tells Paging there is no earlier page, so loadBefore is not called.
        // With startingPage 1, the first loadAfter then fetches page 1 and its result sets the
        // next key to 2.
        callback.onResult(initialList ?: listOf(), null, startingPage)
    }

    fun loadingState(): LiveData<LoadingState> = loadingState

    private val accountRepository: AccountRepository by lazy {
        AccountRepository.getInstance()
    }

    private val disposable = CompositeDisposable()

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, Category>) {
        // The next key is the current key plus one, so key 3 leads to key 4; onResult runs only
        // when the call succeeds.
        makeApiCall(
            params.key,
            params.requestedLoadSize
        ) { categories -> callback.onResult(categories, params.key + 1) }
    }

    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, Category>) {

    }

    /**
     * On error the result callback is never invoked: the error is logged and the loading indicator hidden.
     */
    private fun makeApiCall(pageIndex: Long, pageSize: Int, onResult: (List<Category>) -> Unit) {
        val queryHash: HashMap<String, Any> = HashMap()
        queryHash["id"] = userId
        queryHash["pageIndex"] = pageIndex
        queryHash["pageSize"] = pageSize

        // The first page shows a different loading indicator than later pages
        loadingState.postValue(
            if (pageIndex == startingPage) LoadingState.SHOW_FIRST_LOADING
            else LoadingState.SHOW_LOADING
        )
        // The request runs on the io scheduler, and its handlers run on the main thread.
        accountRepository.getHashTags(queryHash)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                MakeApiCallErrorHandler(this, pageIndex),
                ProfilePostCategoryDataSourceMakeApiCall2,
                ProfilePostCategoryDataSourceMakeApiCall3(this, pageIndex, onResult)
            ).addTo(disposable)
    }

    companion object {
        val TAG: String = "ProfilePostCategoryDataSource"
    }
}
