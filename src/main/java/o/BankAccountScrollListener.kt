package o

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Asks the view model for more bank accounts when the list scrolls on.
 */
class BankAccountScrollListener(
    private val fragment: BankAccountFragment,
    layoutManager: LinearLayoutManager
) : EndlessScrollListener(layoutManager) {

    /**
     * pageNo and totalItem are ignored; the view model tracks paging, and false marks the result
     * as an append.
     */
    override fun onLoadMore(pageNo: Int, totalItem: Int) {
        fragment.viewModel.loadMoreBanks(false);
    }
}
