package o

import com.belsarel.core_lib.model.Post

/**
 * One row of a paged post list (the profile feed, FeedAdapter; also known as o.PostItem): a post, the empty first
 * page's row when type is HEADER, or the loading footer when type is LOADING.
 */
class ProfileItem {
    var id: Int = 0
    var postId: Long = 0L
    var post: Post? = null
    var type: ListItemType = ListItemType.POST

    fun itemId(): Long = postId

    /** The empty first page's row has no view type of its own: FeedAdapter shows it as its "no posts" row. */
    fun viewType(): ViewType? = when (type) {
        ListItemType.POST -> ViewType.TYPE_POST
        ListItemType.LOADING -> ViewType.TYPE_LOADING
        ListItemType.HEADER -> null
    }

    fun post(): Post = post ?: Post()

    enum class ViewType(val value: Int) {
        TYPE_POST(0),
        TYPE_NO_TAG(1),
        TYPE_NO_HIGHLIGHT(2),
        TYPE_VISITING_NO_HIGHLIGHT(3),
        TYPE_VISITING_NO_POST(4),
        TYPE_LOADING(5)
    }

    companion object {
        fun from(post: Post): ProfileItem = ProfileItem().also {
            it.postId = post.id
            it.post = post
        }
    }
}
