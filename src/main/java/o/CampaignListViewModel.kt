/*
 * Exposes a paged list of campaign items and its network state for a tab status fixed at
 * construction. The init block builds the paging config and the one list source. refresh,
 * invalidate and setFilter all forward to that source. The menu flag is read and written through a
 * preferences object created on each call from the given context.
 */
package o

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.belsarel.campaigns.datamodel.CampaignListItem
import com.belsarel.campaigns.datamodel.FilterType
import com.belsarel.campaigns.datamodel.GoldenGemTabStatus
import app.CampaignPrefs as PeekMenu

open class CampaignListViewModel(private val status: GoldenGemTabStatus): ViewModel() {

  private val postSource: PostListSource<CampaignListItem>

  private var filterHolder: FilterHolder<FilterType>

  init {

    filterHolder = FilterHolder(FilterType.ALL)

    // The first load asks for 20 items and later pages for 10 each; with placeholders off, the
    // list holds only loaded items.
    val config = PagedList.Config.Builder()
      .setInitialLoadSizeHint(20)
      .setPageSize(10)
      .setEnablePlaceholders(false)
      .build()

    postSource = CampaignListFactory.create(config, status, filterHolder.value ?: FilterType.ALL)

  }// end Init

  companion object

  val pages: LiveData<PagedList<CampaignListItem>>
    get() = postSource.pagedList()

  val networkState: LiveData<Event<NetworkState>>
    get() = postSource.networkState()

  fun refresh() {
    postSource.refresh()
  }

  fun invalidate() {
    postSource.invalidate()
  }

  private fun retry() {
    postSource.retry()
  }// fun retry

  /**
   * The holder is replaced rather than updated, so it only records the latest filter, while the
   * source receives the filter directly.
   */
  fun setFilter(filterType: FilterType) {
    filterHolder = FilterHolder(filterType)
    postSource.filter(filterType)
  }

  fun setMenuVisible(context: Context, isVisible: Boolean) {
    PeekMenu(context).setUpdateAdsList(isVisible)
  }

  /**
   * Nullable because the preferences call returns Boolean?; callers must handle null as well as
   * true and false.
   */
  fun isMenuReady(context: Context): Boolean? {
    return PeekMenu(context).isUpdateAdsList()
  }// end isMenuReady

  public override fun onCleared() {
    super.onCleared()

    retry()

  } // end onCleared

}// end CampaignListViewModel
