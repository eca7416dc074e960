/*
 * Shows the empty-state text for a profile's tagged section, worded to the viewer when the profile
 * is their own.
 */
package o

import android.view.View
import android.widget.TextView
import com.belsarel.R
import com.belsarel.core_lib.model.User

class NoTagsViewHolder(view: View) : BaseRecyclerAdapter.BaseViewHolder(view) {

    private val contentView = view.findViewById<TextView>(R.id.tv_no_tags_content)

    fun bind(user: User) {
        // Both id and username must match the session user; otherwise the message names
        // user.username.
        if (user.id == UserSession.getUserId() && user.username == UserSession.currentUser().username) {
            contentView.text =
                "No one has tagged you yet from their posts. Once people tag you, it will show in this section."
        } else {
            contentView.text =
                "No one has tagged ${user.username} yet from their posts. Once people tag ${user.username}, it will show in this section."
        }
    }
}
