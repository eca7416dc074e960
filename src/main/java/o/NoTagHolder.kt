package o

import android.view.View
import com.belsarel.core_lib.model.User

/** The profile feed's "no tags" row (FeedAdapter): o.NoTagsViewHolder's text on the feed's holder base. */
class NoTagHolder(view: View) : Holders.BaseHolder(view) {

    private val noTags = NoTagsViewHolder(view)

    fun bind(user: User) = noTags.bind(user)
}
