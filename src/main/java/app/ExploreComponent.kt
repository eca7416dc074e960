package app

import android.app.Application
import com.belsarel.explore.ui.explore.ExploreListFragment
import com.belsarel.explore.ui.hashtag.HashtagPostActivity

/**
 * The explore feature's component (ExploreComponentImpl builds it for ExploreManager): injects the
 * explore list and the hashtag screen.
 */
interface ExploreComponent {

    fun inject(exploreListFragment: ExploreListFragment)

    fun inject(hashtagPostActivity: HashtagPostActivity)

    interface Builder {
        fun application(application: Application): Builder

        fun build(): ExploreComponent
    }
}
