package o

import com.belsarel.core_lib.model.Post

/**
 * A row of the full-screen post list: the post's id, the post, and how the row shows it (an image, a
 * video, a slider of several media, or the loading footer).
 */
data class PostListItem(val id: Long, val post: Post?, val type: Type?) {

    enum class Type(val value: String) {
        TYPE_POST_IMAGE("image"),
        TYPE_POST_VIDEO("video"),
        TYPE_POST_SLIDER("slider"),
        TYPE_LOADING("loading")
    }

    companion object {
        /** A paged row as the list shows it: several media make a slider, a first video a video row. */
        fun from(item: PostItem): PostListItem {
            val post = item.post
            val type = when {
                item.type == ListItemType.LOADING -> Type.TYPE_LOADING
                post == null -> null
                post.postMedia.size > 1 -> Type.TYPE_POST_SLIDER
                post.postMedia.firstOrNull()?.type == "video" -> Type.TYPE_POST_VIDEO
                else -> Type.TYPE_POST_IMAGE
            }
            return PostListItem(item.postId, post, type)
        }
    }
}
