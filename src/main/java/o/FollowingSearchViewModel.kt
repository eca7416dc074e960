/*
 * Serves a keyword-filtered paged list of UserInfo from the repository's data source factory, plus
 * a flag for whether that list is empty. search pushes a new keyword into the single shared
 * factory. pagedList wraps that same factory in LiveData whose boundary callback writes the flag
 * that isEmpty exposes.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.belsarel.commons.model.UserInfo

class FollowingSearchViewModel(private val followerRepository: FollowerRepository = FollowerRepository()) : ViewModel() {

    /**
     * Pages hold 16 items, and the initial load hint is 16 * 1 = 16, so the first load fetches one
     * page.
     */
    private val contactsConfig by lazy {
        PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(16)
            .setInitialLoadSizeHint(16 * 1)
            .build()
    }

    /**
     * Starts empty, so a search for "" made before any other keyword is ignored.
     */
    private var lastKeyword: String = ""

    private val emptyState = MutableLiveData<Boolean>()

    private val dataSourceFactory by lazy {
        followerRepository.dataSourceFactory()
    }

    fun isEmpty(): LiveData<Boolean> {
        return emptyState
    }

    fun search(keyword: String) {
        if (keyword != lastKeyword) {
            lastKeyword = keyword
            dataSourceFactory.updateKeyword(keyword)
        }
    }

    fun pagedList(): LiveData<PagedList<UserInfo>> {
        return dataSourceFactory.toLiveData(config = contactsConfig, boundaryCallback = object : PagedList.BoundaryCallback<UserInfo>() {
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                emptyState.value = true
            }

            override fun onItemAtEndLoaded(itemAtEnd: UserInfo) {
                super.onItemAtEndLoaded(itemAtEnd)
                emptyState.value = false
            }
        })
    }
}
