/*
 * Forwards the endless-scroll load-more callback to the activity's view model, ignoring the page
 * and item counts.
 */
package o

import androidx.recyclerview.widget.LinearLayoutManager

class PaymentOptionScrollListener(
    private val activity: PaymentOptionActivity,
    layoutManager: LinearLayoutManager
) : EndlessScrollListener(layoutManager) {

    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        activity.viewModel.loadNextPage()
    }
}
