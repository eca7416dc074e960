/*
 * Shows users in a list, with each row binding an avatar, full name and username from its User.
 * The row's action view reports that user to listener. When the adapter is built with a Listener,
 * a tap on the whole row reports the user through both pick callbacks. removeUser drops one row by
 * id, and select only records a UserInfo in selectedUser.
 */
package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.User

class UserAdapter(context: Context) : ListAdapter<User>(context) {

    interface UserActionListener {
        fun onAction(user: User)
    }

    var listener: UserActionListener? = null

    /** The user pickers' tabs: a row tap picks the user (the people tab calls it onUserClick, the followers tab onUserClicked). */
    interface Listener {
        /**
         * Both callbacks have empty defaults and a row tap calls both, so each tab overrides just
         * the one it uses.
         */
        fun onUserClick(user: User) {}
        fun onUserClicked(user: User) {}
    }

    private var pickListener: Listener? = null

    /**
     * Sets pickListener before any holder exists, since holders only wire row taps if it is
     * already set.
     */
    constructor(context: Context, listener: Listener) : this(context) {
        pickListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as ViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    fun removeUser(userId: Long) {
        var index = -1
        // index stays -1 when no user has that id, and then the list is left untouched.
        items.findIndexed({ it.id == userId }) { (position) -> index = position }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }
    /** The user picked in the user picker's tabs; nothing else reads it yet. */
    var selectedUser: UserInfo? = null
        private set

    fun select(userInfo: UserInfo) {
        selectedUser = userInfo
    }

    fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflateView(parent, R.layout.adapter_block_user))
    }

    fun bindHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))

    }

    inner class ViewHolder(view: View) : ListAdapter.ViewHolder(view) {
        private val avatar = view.findViewById<ImageView>(R.id.userImageView)
        private val fullName = view.findViewById<TextView>(R.id.fullNameTextView)
        private val username = view.findViewById<TextView>(R.id.usernameTextView)
        private val action = view.findViewById<View>(R.id.actionTextView)

        init {
            // The position check skips taps on rows being removed or not yet laid out.
            action.onClick {
                if (adapterPosition != RecyclerView.NO_POSITION) listener?.onAction(getItem(adapterPosition))
            }
            pickListener?.let { picker ->
                view.onClick { if (adapterPosition != RecyclerView.NO_POSITION) getItem(adapterPosition).let { picker.onUserClick(it); picker.onUserClicked(it) } }
            }
        }

        fun bind(user: User) {
            avatar.loadAvatar(user)
            fullName.text = user.fullName
            username.showUsername(user)
        }
    }

}
