package o

import com.belsarel.core_lib.model.Post

/** One row of the profile feed's paged list (FeedAdapter): a post, or one of the placeholder rows. */
interface ProfileItem {
    fun itemId(): Long
    fun viewType(): ViewType
    fun post(): Post

    enum class ViewType(val value: Int) {
        TYPE_POST(0),
        TYPE_NO_TAG(1),
        TYPE_NO_HIGHLIGHT(2),
        TYPE_VISITING_NO_HIGHLIGHT(3),
        TYPE_VISITING_NO_POST(4),
        TYPE_LOADING(5)
    }
}
