/*
 * Pages a vertical explore list from ExploreService into the Paging library, using page numbers as
 * keys. Each load fetches a page on the io scheduler, maps every raw entry to an ExploreItem by
 * its explore type, and delivers the result on the main thread. Initial and forward loads append
 * the trending section once meta no longer reports a next page. Every subscription is added to the
 * shared CompositeDisposable, so its owner decides when in-flight requests are disposed.
 */
package o

import androidx.paging.PageKeyedDataSource
import com.instabug.apm.APM
import com.instabug.apm.model.ExecutionTrace
import com.belsarel.explore.data.repository.ExploreService
import com.belsarel.explore.data.repository.model.response.ExploreBaseResponse
import com.belsarel.explore.data.repository.model.response.ExploreVerticalResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toSingle
import io.reactivex.schedulers.Schedulers

/**
 * startPage is the key of the first load and the base for its neighbour keys; the same
 * trendingSection instance ends every last page.
 */
class ExploreVerticalDataSource(
    private val startPage: Int,
    private val exploreService: ExploreService,
    private val trendingSection: ExploreItem<TrendingContent>,
    private val compositeDisposable: CompositeDisposable
) : PageKeyedDataSource<Int, ExploreItem<out ExploreContent>>() {

    /**
     * Created on the first LIVE entry, then reused for every later page of this source.
     */
    private val widthHolder: LiveMapper by lazy { LiveMapper() }

    init {
        // APM is switched on at construction, before loadInitial starts its execution trace.
        APM.setEnabled(true)
    }

    /**
     * Example: startPage 3 with hasNextPage true gives previous key 2 and next key 4; startPage 1
     * on a last page gives null for both, and the trending section closes the list. On error the
     * list is empty and both keys are null, so paging stops both ways.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ExploreItem<out ExploreContent>>) {
        var executionTrace: ExecutionTrace? = null
        // The trace starts on subscription, so it spans the request and the mapping in
        // getVerticalList.
        getVerticalList(startPage, params.requestedLoadSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { executionTrace = APM.startExecutionTrace("LOAD_EXPLORE_LIST") }
            .subscribeBy(
                onError = {
                    ExploreLogger.log(TAG, "Something wrong with explore vertical list.", it)
                    callback.onResult(emptyList(), null, null)
                },
                onSuccess = { response ->
                    val previousPage = if (startPage > 1) startPage - 1 else null
                    val hasNextPage = response.meta?.hasNextPage == true
                    val nextPage = if (hasNextPage) startPage + 1 else null

                    // On the last page the trending section follows the vertical list
                    val items = if (hasNextPage) {
                        response.data ?: emptyList()
                    } else {
                        // A new mutable list is needed because response.data is a read-only List;
                        // the trending section becomes its last element.
                        mutableListOf<ExploreItem<out ExploreContent>>().also {
                            it.addAll(response.data ?: emptyList())
                            it += trendingSection
                        }
                    }

                    executionTrace?.end()
                    callback.onResult(items, previousPage, nextPage)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The previous key counts down to page 1, after which null stops backward loading; no trending
     * section is added here.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ExploreItem<out ExploreContent>>) {
        val currentPage = params.key
        getVerticalList(currentPage, params.requestedLoadSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ExploreLogger.log(TAG, "Something wrong with explore vertical list.", it)
                    callback.onResult(emptyList(), null)
                },
                onSuccess = { response ->
                    val previousPage = if (currentPage > 1) currentPage - 1 else null
                    callback.onResult(response.data ?: emptyList(), previousPage)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The next key is currentPage + 1 only while meta.hasNextPage is true; a missing meta counts
     * as no next page, which both ends paging and appends the trending section.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ExploreItem<out ExploreContent>>) {
        val currentPage = params.key
        getVerticalList(currentPage, params.requestedLoadSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ExploreLogger.log(TAG, "Something wrong with explore vertical list.", it)
                    callback.onResult(emptyList(), null)
                },
                onSuccess = { response ->
                    val hasNextPage = response.meta?.hasNextPage == true
                    val nextPage = if (hasNextPage) currentPage + 1 else null
                    // On the last page the trending section follows the vertical list
                    val items = if (hasNextPage) {
                        response.data ?: emptyList()
                    } else {
                        mutableListOf<ExploreItem<out ExploreContent>>().also {
                            it.addAll(response.data ?: emptyList())
                            it += trendingSection
                        }
                    }
                    callback.onResult(items, nextPage)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * pageIndex and pageSize go out as query parameters, and the raw response is mapped before any
     * load callback sees it.
     */
    private fun getVerticalList(pageIndex: Int, pageSize: Int) =
        exploreService.getVerticalList(
            queryOf(
                param("pageIndex", pageIndex),
                param("pageSize", pageSize)
            )
        )
            .flatMap { mapVerticalResponse(it) }

    /**
     * Null data becomes an empty list, and meta is copied unchanged for the hasNextPage checks;
     * toSingle makes the result fit flatMap.
     */
    private fun mapVerticalResponse(
        responses: ExploreBaseResponse<List<ExploreVerticalResponse>>
    ): Single<ExploreBaseResponse<List<ExploreItem<out ExploreContent>>>> {
        return ExploreBaseResponse<List<ExploreItem<out ExploreContent>>>(
            data = (responses.data ?: emptyList()).map { item ->
                ExploreItem<ExploreContent>().apply {
                    // Any explore type other than MOMENTS, LIVE and USERS is read as post
                    // previews.
                    list = when (item.exploreType) {
                        ExploreType.MOMENTS -> {
                            // A missing preview or missing data yields an empty list instead of
                            // failing the page.
                            item.momentPreviewData?.data?.let { MomentMapper.map(it) }.orEmpty()
                        }
                        ExploreType.LIVE -> {
                            // Unlike the other branches, null live data is turned into an empty
                            // list and still passed to the mapper.
                            widthHolder.map(item.livePreviewData?.data.orEmpty())
                        }
                        ExploreType.USERS -> {
                            item.userPreviewData?.data?.let { UserMapper.map(it) }.orEmpty()
                        }
                        else -> {
                            item.postPreviewData?.data?.let { PostMapper.map(it) }.orEmpty()
                        }
                    }
                    id = item.id
                    exploreType = item.exploreType
                    apiUrl = item.apiUrl
                    bannerUrl = item.bannerUrl
                    title = item.title
                }
            },
            meta = responses.meta
        ).toSingle()
    }

    companion object {
        private const val TAG = "ExploreListRemoteDataSource"
    }
}
