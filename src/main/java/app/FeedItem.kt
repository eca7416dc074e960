package app

import com.belsarel.android.createpost.workmanager.WorkerPostData
import com.belsarel.core_lib.model.Post

/** One row of the home feed's list (SocialFeedAdapter): a post, the moments strip, an upload or a component row. */
class FeedItem {
    var position: Int = 0
    var type: SocialFeedAdapter.ViewType? = null
    var id: Long = 0
    var parentId: Long = 0
    var post: Post? = null
    var moment: HomeMomentAdapter? = null
    var workerPostData: WorkerPostData? = null
}
