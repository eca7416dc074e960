package app

import android.content.Intent

/** A page of the explore search screen (PlacesExploreFragment) as its host drives it: shown or hidden, the query, reload, results coming back. */
interface SearchablePage {
    fun onPageVisible()

    fun onPageHidden()

    fun onPageReselected()

    fun onSearch(keyword: String)

    fun onReload()

    fun onResultReceived(requestCode: Int, intent: Intent?)
}
