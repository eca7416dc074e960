/*
 * Serves category items to a paged list keyed by integer page numbers. loadInitial either asks the
 * service for page currentPage or passes on the items it was built with, while loadBefore and
 * loadAfter fetch the pages next to a key. Each response goes through one mapper, and the result
 * is delivered on the main thread. Every subscription is added to the shared disposables, so
 * clearing that container from outside cancels requests still running.
 */
package o

import androidx.paging.PageKeyedDataSource
import com.belsarel.explore.data.repository.TrendingPostService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class CategoryDataSource(
    private val service: TrendingPostService,
    private val disposables: CompositeDisposable,
    private var currentPage: Int,
    private var items: List<CategoryItem>
) : PageKeyedDataSource<Int, CategoryItem>() {

    /**
     * Created on first use and then shared by all three loaders, so each page is mapped by the
     * same instance.
     */
    private val track by lazy { CategoryMapper() }

    companion object {
        private val TAG = "CategoryRemoteDataSource"
    }

    /**
     * Page 1 has no previous key, which ends backward paging; for example, page 3 gives 2 and page
     * 1 gives null.
     */
    private fun getPrevKey(page: Int): Int? = if (page > 1) (page - 1) else null
    /**
     * A null next key is what stops the list from calling loadAfter, so it is only produced when
     * the response says no more pages exist.
     */
    private fun getNextKey(page: Int, hasNextPage: Boolean): Int? = if (hasNextPage) (page + 1) else null

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CategoryItem>) {
        // Only an empty items list causes a network request; otherwise the given items are treated
        // as the current page without re-fetching.
        if(items.isEmpty()) {
            // Initial request only happens when items are empty
            service.getTrendingCategoryList(currentPage, params.requestedLoadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Logger.error(TAG, "Something wrong with category list", it)
                        callback.onResult(emptyList(), null, null)
                    },
                    onSuccess = { response ->
                        val data = response.data ?: emptyList()
                        var list = track.transform(data)
                        val hasNextPage = if (response.meta != null) {
                            // meta wins when present, and hasMorePages is checked only without it;
                            // a null flag in either place counts as no further pages.
                            response.meta.hasNextPage == true
                        } else {
                            response.hasMorePages == true
                        }
                        if (currentPage == 1 && list.none { it.slug == "ALL" }) {
                            // Only on page 1, and only when the mapped list has no "ALL" slug, a
                            // selected "All" entry is put in front, so 5 mapped items become 6
                            // with "All" first; later pages never get it.
                            val allCategory = CategoryItem(name = "All", slug = "ALL").also {
                                it.isSelected = true
                            }
                            list = arrayListOf<CategoryItem>().also {
                                it.add(allCategory)
                                it.addAll(list)
                            }
                        }
                        callback.onResult(list, getPrevKey(currentPage), getNextKey(currentPage, hasNextPage))
                    }
                )
                .addTo(disposables)
        } else {
            // With supplied items, a next page is assumed only if they fill a whole page: 20 items
            // with requestedLoadSize 20 give currentPage + 1, while 19 give null.
            callback.onResult(items, getPrevKey(currentPage), getNextKey(currentPage, items.size == params.requestedLoadSize))
        }

    }

    /**
     * On failure an empty page with a null key is reported, which ends backward paging instead of
     * retrying.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CategoryItem>) {
        service.getTrendingCategoryList(params.key, params.requestedLoadSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.error(TAG, "Something wrong with category list", it)
                    callback.onResult(emptyList(), null)
                },
                onSuccess = { response ->
                    val data = response.data ?: emptyList()
                    val list = track.transform(data)
                    callback.onResult(list, getPrevKey(params.key))
                }
            )
            .addTo(disposables)
    }

    /**
     * Uses the same meta-then-hasMorePages rule as loadInitial to choose the next key; an error
     * yields an empty page and a null key, which stops forward loading.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CategoryItem>) {
        service.getTrendingCategoryList(params.key, params.requestedLoadSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.error(TAG, "Something wrong with category list", it)
                    callback.onResult(emptyList(), null)
                },
                onSuccess = { response ->
                    val data = response.data ?: emptyList()
                    val list = track.transform(data)
                    val hasNextPage = if (response.meta != null) {
                        response.meta.hasNextPage == true
                    } else {
                        response.hasMorePages == true
                    }
                    callback.onResult(list, getNextKey(params.key, hasNextPage))
                }
            )
            .addTo(disposables)
    }


}
