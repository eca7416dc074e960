/*
 * Loads the viewers of one stream page by page through the repository, running each request on the
 * IO scheduler and handling the result on the main thread. Each load first posts a running state
 * to the shared networkState LiveData, then success, empty or failed, so an observer can show
 * progress. Page keys are page indices, and the offset sent to the repository is the key times the
 * requested load size.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.belsarel.live.datamodel.LiveViewer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LiveViewerDataSource(
    private val streamId: String,
    private val repository: LivePostRepository,
    private val networkState: MutableLiveData<LoadState>
): PageKeyedDataSource<Int, LiveViewer>() {

    private var page = 0
    /**
     * Holds the subscriptions of all three load methods together.
     */
    private val disposables = CompositeDisposable()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, LiveViewer>) {
        // postValue works from any thread, including a background thread the paging library may
        // use for this call.
        networkState.postValue(LoadState.INITIAL_RUNNING)

        // Fetches from offset 0. The next key is page+1 only when meta.hasNextPage is true, and
        // the previous key is null. A null or empty list is passed on as an empty list and posts
        // EMPTY instead of SUCCESS.
        disposables.add(repository.getViewers(streamId, 0, params.requestedLoadSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy (
                onError = {
                    AppLogger.log("getLiveContent Error:","error: ${it.stackTrace}")
                    networkState.postValue(LoadState.FAILED)
                },
                onSuccess = {
                    AppLogger.log("getViewers:", "streamId: $streamId body size: ${it.data?.data?.size}")
                    val loadedItem = if(it.data?.meta?.hasNextPage == true) (page+1) else null
                    callback.onResult(it.data?.data ?: emptyList(), null, loadedItem)

                    if(it.data?.data.isNullOrEmpty()) networkState.postValue(LoadState.EMPTY)
                    else networkState.postValue(LoadState.SUCCESS)
                }
            ))
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, LiveViewer>) {
        networkState.postValue(LoadState.RUNNING)
        // Offset is key times size: key 2 with a requested size of 20 asks for offset 40, and the
        // next key is 3 only if hasNextPage is true; otherwise paging forward stops.
        disposables.add(repository.getViewers(streamId, params.key * params.requestedLoadSize, params.requestedLoadSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy (
                onError = {
                    networkState.postValue(LoadState.FAILED)
                    AppLogger.log("getLiveContent Error:"," error: ${it.stackTrace}")
                },
                onSuccess = { response ->
                    AppLogger.log("getLiveContent:","body size: ${response.data?.data?.size}")
                    val loadedItem = if(response.data?.meta?.hasNextPage == true) (params.key+1) else null
                    callback.onResult(response.data?.data ?: emptyList(), loadedItem)
                    networkState.postValue(LoadState.SUCCESS)
                }
            ))
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, LiveViewer>) {
        networkState.postValue(LoadState.RUNNING)
        // The previous key is key-1 only while key is above 1, so key 2 leads to 1 and key 1 ends
        // backward loading. This branch does not read hasNextPage.
        disposables.add(repository.getViewers(streamId, params.key * params.requestedLoadSize, params.requestedLoadSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy (
                onError = {
                    networkState.postValue(LoadState.FAILED)
                    AppLogger.log("getLiveContent Error:", "error: ${it.stackTrace}")
                },
                onSuccess = {
                    AppLogger.log("getLiveContent:", "body size: ${it.data?.data?.size}")
                    val loadedItem = if(params.key > 1) (params.key-1) else null
                    callback.onResult(it.data?.data ?: emptyList(), loadedItem)
                    networkState.postValue(LoadState.SUCCESS)
                }
            ))
    }
}
