package ui

import com.belsarel.core_lib.model.Post

/** The trending grid's row types. */
typealias AdapterItemType = o.FeedViewType

/** One row of the trending grid: a post, or the loading footer. */
class AdapterItem {
    private var itemId = 0
    private var postId = 0L
    private var post: Post? = null
    private var type = AdapterItemType.POST

    fun setItemId(itemId: Int) { this.itemId = itemId }
    fun setPostId(postId: Long) { this.postId = postId }
    fun setPost(post: Post) { this.post = post }
    fun getPost(): Post? = post
    fun setType(type: AdapterItemType) { this.type = type }
    fun getType(): AdapterItemType = type
}
