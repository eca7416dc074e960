/*
 * Shows the empty-highlights placeholder for another user's profile. bind formats a string
 * resource with the user's username and puts it in the message view, which is found once per
 * holder.
 */
package o

import android.view.View
import android.widget.TextView
import com.belsarel.R
import com.belsarel.core_lib.model.User

class OtherUserPlaceholderHolder constructor(private val view: View) :
    Holders.BaseHolder(view) {

    private val messageView: TextView = view.findViewById(R.id.noHighlightMessageTextView)

    fun bind(user: User) {
        val placeholder = view.context.getString(
            R.string.profile_no_highlight_other_user_placeholder_message,
            user.username
        )
        messageView.text = placeholder
    }
}
