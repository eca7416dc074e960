/*
 * Pairs an upload status with an optional LivePost, and bases equality and hashing on both fields.
 * It also nests a widget-list contract that checks whether it accepts a list item and adds entries
 * for that item.
 */
package o

import com.belsarel.live.datamodel.LivePost

class Flow(
    val status: UploadStatus = UploadStatus.IDLE,
    private val post: LivePost? = null
) {

    interface WidgetsList : BaseWidgetsList {
        fun accept(item: ListItem): Boolean
        fun addAll(item: ListItem, items: Collection<ListEntry>)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Flow) return false

        if (status != other.status) return false
        if (post != other.post) return false

        return true
    }

    override fun hashCode(): Int {
        val result = status.hashCode()
        // A null post adds 0 to the hash, so two Flows with the same status and no post hash
        // alike.
        return 31 * result + (post?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "PostUploadState(status=$status, postFeed=$post)"
    }
}
