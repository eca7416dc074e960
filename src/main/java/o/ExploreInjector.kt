/*
 * Declares injection hooks for the explore list and hashtag post screens, plus a Provider whose
 * initialize returns itself so create can be chained.
 */
package o

import android.app.Application
import com.belsarel.explore.ui.explore.ExploreListFragment
import com.belsarel.explore.ui.hashtag.HashtagPostActivity

interface ExploreInjector {
  fun onExploreListFragment(exploreListFragment: ExploreListFragment)
  fun onHashtagPostActivity(hashtagPostActivity: HashtagPostActivity)

  interface Provider{
    fun initialize(app: Application): Provider
    fun create(): ExploreInjector
  }
}
