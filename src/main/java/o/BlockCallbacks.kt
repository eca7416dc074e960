/*
 * Holds process-wide, nullable callback slots for the blocked-post lists, the blocked-user list
 * and the results of blocking or unblocking a post. Each slot holds at most one listener, because
 * assigning a new one replaces the old one.
 */
package o

import com.belsarel.core_lib.model.BlockPostDataModel
import com.belsarel.core_lib.model.BlockedPostListResponse
import com.belsarel.core_lib.model.BlockedUserListResponse
import com.belsarel.core_lib.repository.blocklist.request.BlockPostResponse

object BlockCallbacks {
    /**
     * The two post-list slots share one signature, so two separate listeners can be registered at
     * the same time. A null slot means no listener is set.
     */
    var postListCallbackA: ((sucess: Boolean, newLoad: Boolean, response: BlockedPostListResponse?) -> Unit)? =
        null
    var postListCallbackB: ((sucess: Boolean, newLoad: Boolean, response: BlockedPostListResponse?) -> Unit)? =
        null
    var userListCallback: ((sucess: Boolean, newLoad: Boolean, response: BlockedUserListResponse?) -> Unit)? =
        null
    var blockPostCallback: ((isSuccess: Boolean, postData: BlockPostDataModel, response: BlockPostResponse) -> Unit)? =
        null
    var unblockPostCallback: ((isSuccess: Boolean, postData: BlockPostDataModel, response: BlockPostResponse) -> Unit)? =
        null
}
