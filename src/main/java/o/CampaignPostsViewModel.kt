/*
 * Holds a paged list of campaign posts for one post type, plus a separately set plain list of
 * posts that starts from EmptyPosts.value(). load must run before pages, networkState, refresh,
 * retry or invalidate are used, since each reads the source that only load assigns. Calling load
 * again swaps in a new source, and LiveData already handed out stays tied to the old one.
 */
package o

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.belsarel.campaigns.datamodel.CampaignPost

class CampaignPostsViewModel(application: Application): AndroidViewModel(application) {

  private val postListFactory = PostListFactory()
  /**
   * Reading this before load throws UninitializedPropertyAccessException, which is why onCleared
   * checks isInitialized first.
   */
  private lateinit var campaignPostLiveData: PostListSource<CampaignPost>

  val pages: LiveData<PagedList<CampaignPost>>
    get() = campaignPostLiveData.pagedList()

  val networkState: LiveData<Event<NetworkState>>
    get() = campaignPostLiveData.networkState()

  private val postsLiveData = MutableLiveData<List<CampaignPost>>(EmptyPosts.value())
  val posts: LiveData<List<CampaignPost>>
    get() = postsLiveData

  fun refresh() {
    campaignPostLiveData.refresh()
  }

  fun retry() {
    campaignPostLiveData.retry()
  }

  fun invalidate() {
    campaignPostLiveData.invalidate()
  }

  fun load(postType: PostType) {

    // Initial load and page size are both 10 here.
    val config = PagedList.Config.Builder()
      .setInitialLoadSizeHint(10)
      .setPageSize(10)
      .setEnablePlaceholders(false)
      .build()

    campaignPostLiveData = postListFactory.create(config, postType)
  }

  fun setPosts(posts: List<CampaignPost>) {
    postsLiveData.value = posts
  }

  public override fun onCleared() {
    super.onCleared()

    if (::campaignPostLiveData.isInitialized) {
      retry()
    }

  } // end onCleared

  companion object {

    private val LIMIT = 5

    fun pageLimit(): Int {
      return LIMIT
    }

  } // end companion

}// end CampaignPostsViewModel
