package o

import com.belsarel.core_lib.model.Post

/** One row of a paged post list (profile/explore grids): a post, or the loading footer when type is LOADING. */
class PostItem {
    var id: Int = 0
    var postId: Long = 0L
    var post: Post? = null
    var type: ListItemType = ListItemType.POST

    companion object {
        fun from(post: Post): PostItem = PostItem().also {
            it.postId = post.id
            it.post = post
        }
    }
}
