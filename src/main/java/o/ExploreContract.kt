package o

import android.content.Intent

/** A page of the explore search screen (TagsExploreFragment) as its host drives it: the query, paging, and results coming back. */
interface ExploreContract {
    fun onSearchQueryChanged(keyword: String)

    fun onViewCleared()

    fun onNavigationChanged()

    fun onLoadMore()

    fun onPostChanged()

    fun onTagResult(requestCode: Int, data: Intent?)
}
