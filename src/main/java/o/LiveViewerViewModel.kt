package o

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.belsarel.live.datamodel.LiveViewer

/**
 * Each call to loadStream replaces the paged list, so observers must re-read getPagedList
 * afterwards.
 */
class LiveViewerViewModel(
    application: Application,
    val liveRepository: LivePostRepository
) : AndroidViewModel(application) {

    private var pagedList: LiveData<PagedList<LiveViewer>>? = null
    var dataSource: LiveViewerDataSource? = null

    private val pageSize = 12
    private val state = MutableLiveData<LoadState>()

    /**
     * This is null until loadStream has run.
     */
    fun getPagedList(): LiveData<PagedList<LiveViewer>>? {
        return pagedList
    }

    fun getState(): LiveData<LoadState> {
        return state
    }

    /**
     * With placeholders off and an initial load hint equal to the page size, the first load asks
     * for 12 items, and each further page is also 12.
     */
    fun loadStream(streamId: String) {
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .build()
        val factory = object : DataSource.Factory<Int, LiveViewer>() {
            override fun create(): DataSource<Int, LiveViewer> {
                // The paging library calls create() again after every invalidation. Keeping the
                // newest source here lets invalidateDataSource reach the current one.
                dataSource =
                    LiveViewerDataSource(streamId, liveRepository, state)
                val listeners = dataSource
                // The fallback applies only if dataSource was cleared between these two lines. A
                // new source is built rather than returning null.
                return listeners ?: LiveViewerDataSource(streamId, liveRepository, state)
            }
        }
        pagedList = LivePagedListBuilder(factory, config).build()
    }

    /**
     * Invalidating makes the paged list call create() again and reload from its first page. It
     * does nothing before loadStream.
     */
    fun invalidateDataSource() {
        dataSource?.invalidate()
    }
}
