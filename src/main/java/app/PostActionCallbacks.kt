package app

import com.belsarel.core_lib.model.Post
import com.belsarel.service.repository.post.RateResponse

/**
 * Where the home feed's post actions report back: HomeViewModel and PostRepository invoke these
 * hooks, the home screen sets them. Each hook is (success, post id, message or answer).
 */
object PostActionCallbacks {
    var onHomePostsFetched: ((success: Boolean, data: List<Post>, requestUrl: String) -> Unit)? = null
    var onPostRated: ((success: Boolean, postId: Long, response: RateResponse?) -> Unit)? = null
    var onPostDeleted: ((success: Boolean, postId: Long, message: String) -> Unit)? = null
    var onPostBlocked: ((success: Boolean, postId: Long, message: String) -> Unit)? = null
    var onPostReported: ((success: Boolean, postId: Long, message: String) -> Unit)? = null
}
