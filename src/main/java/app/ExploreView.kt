package app

import android.content.Intent
import android.view.View

/**
 * A tab of the explore search screen (MerchantsExploreFragment) as its host drives it: set up once, selected or not, the query,
 * results coming back and going back; its views are looked up through [findViewById] and let go with [clearViewCache].
 */
interface ExploreView {
    fun onInitialize() {}

    fun onTabSelected()

    fun onTabUnselected()

    fun onSearchQuery(keyword: String)

    fun onResultReceived(requestCode: Int, data: Intent?)

    fun deliverResult()

    fun findViewById(id: Int): View?

    fun clearViewCache()
}
