/*
 * Gives the UI a paged, keyword-filtered follower list and a flag for when it is empty. A lazily
 * built source factory from the repository backs userList(). setKeyword passes only changed
 * keywords on to that factory. The boundary callback updates isEmpty as pages reach either end or
 * come back empty.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.belsarel.commons.model.UserInfo

class FollowersViewModel(
    private val followerRepository: FollowerRepository = FollowerRepository()
) : ViewModel() {

    /**
     * Pages hold 16 rows with placeholders, and the first load also asks for 16, so it is exactly
     * one page.
     */
    private val contactsConfig: PagedList.Config by lazy {
        PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(16)
            .setInitialLoadSizeHint(16)
            .build()
    }
    private val followerFactory: FollowerSourceFactory by lazy {
        followerRepository.createFactory()
    }
    private var currentKeyword = ""

    fun setKeyword(keyword: String) {
        // Repeating the same keyword leaves the factory alone, so its search is not reset.
        if (currentKeyword != keyword) {
            currentKeyword = keyword
            followerFactory.setKeyword(currentKeyword)
        }
    }

    /**
     * Each call builds a new LiveData over the same shared factory, so keyword changes reach every
     * list built here.
     */
    fun userList() = followerFactory.toLiveData(
        config = contactsConfig,
        boundaryCallback = object : PagedList.BoundaryCallback<UserInfo>() {
            override fun onItemAtEndLoaded(itemAtEnd: UserInfo) {
                super.onItemAtEndLoaded(itemAtEnd)
                _isEmpty.value = false
            }

            override fun onItemAtFrontLoaded(itemAtFront: UserInfo) {
                super.onItemAtFrontLoaded(itemAtFront)
                _isEmpty.value = false
            }

            // No rows for the current keyword marks the list as empty.
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                _isEmpty.value = true
            }
        }
    )

    private val _isEmpty = MutableLiveData<Boolean>()

    val isEmpty: LiveData<Boolean>
        get() = _isEmpty
}
