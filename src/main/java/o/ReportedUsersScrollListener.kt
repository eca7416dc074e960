/*
 * Loads more reported users through the fragment's view model when the endless-scroll base asks,
 * ignoring page and count.
 */
package o

import androidx.recyclerview.widget.LinearLayoutManager

class ReportedUsersScrollListener internal constructor(
    private val fragment: ReportedUsersFragment,
    layoutManager: LinearLayoutManager
) :
    EndlessScrollListener(layoutManager) {

    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        fragment.viewModelProperty.loadReportedUsers(false)
    }

}
