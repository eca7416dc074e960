/*
 * Endless-scroll listener for the wallet history list. On every scroll it turns pull-to-refresh on
 * or off. When the base listener asks for more items, it requests the next history page from the
 * view model.
 */
package app

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R

class HistoryScrollListener internal constructor(manager: LinearLayoutManager,
    private val activity: WalletActivity) : EndlessScrollListener(manager) {
  public override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(view, dx, dy)
    // If getLayoutManager returns null, the comparison is false and pull-to-refresh stays
    // disabled.
    val swipeRefreshView =
        activity.findCachedViewById(R.id.srl_wallet) as SwipeRefreshLayout
    // Pull-to-refresh only while the list is at its top
    swipeRefreshView.isEnabled =
        WalletActivity.getLayoutManager(activity)?.findFirstCompletelyVisibleItemPosition() ==
            0
  }

  /**
   * The page and count arguments are ignored; loadHistory(false) runs only while hasMorePages
   * reports more data.
   */
  public override fun onLoadMore(page: Int, count: Int) {
    if (WalletActivity.getHistoryViewModel(activity).hasMorePages()) {
      WalletActivity.getHistoryViewModel(activity).loadHistory(false)
    }
  }
}
