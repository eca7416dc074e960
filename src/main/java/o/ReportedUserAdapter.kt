/*
 * Lists reported users in a RecyclerView, each row with an avatar, full name, username and an
 * action button. Rows are created and bound through createHolder and bindHolder, which cast items
 * from the base adapter's list to User. Taps on the action button pass the row's current user to
 * the optional listener. removeUser deletes a user by id and notifies the adapter so the row is
 * animated out.
 */
package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belsarel.R
import com.belsarel.core_lib.model.User

import de.hdodenhof.circleimageview.CircleImageView

class ReportedUserAdapter(context: Context)
    :BaseUserAdapter<RecyclerView.ViewHolder>(context) {

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createHolder(group, viewType)

    /**
     * The cast to RBCDescriptor holds because onCreateViewHolder only creates that holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindHolder(holder as RBCDescriptor, position)

    fun createHolder(parent: ViewGroup, viewType: Int): RBCDescriptor =
            RBCDescriptor(inflateView(parent, R.layout.adapter_reported_user))

    fun bindHolder(holder: RBCDescriptor, position: Int) {

        val user = getItem(position) as User
        holder.bind(user)
    }

    var listener: OnUserActionListener? = null

    interface OnUserActionListener {
        fun onUserAction(user: User)
    }

    fun removeUser(userId: Long) {

        //Remove from user list
        var index = -1

        // findIndexed reports a match through its second lambda; if no callback runs, index stays
        // -1 and nothing is removed.
        getItems().findIndexed({ userDataModel -> (userDataModel as User).id == userId})
        { (position) -> index = position }

        //If user exists remove
        if(index != -1) {
            getItems().removeAt(index)
            notifyItemRemoved(index)
        }
    }

    inner class RBCDescriptor(view: View) : BaseUserAdapter.BaseHolder(view) {

        private val avatarView: ImageView = view.findViewById<CircleImageView>(R.id.imageCIV)
        private val fullNameView = view.findViewById<TextView>(R.id.fullNameTXT)
        private val usernameView = view.findViewById<TextView>(R.id.usernameTXT)
        private val actionView: View = view.findViewById<TextView>(R.id.actionBTN)

        init {

            ViewClicks.onClick(actionView) {
                // adapterPosition is NO_POSITION while a row is being removed or is not yet laid
                // out, so such taps are ignored rather than indexing the list with -1.
                if (adapterPosition != RecyclerView.NO_POSITION) listener?.onUserAction(getItem(adapterPosition) as User)
            }
        }

        fun bind(user: User) {

            AvatarLoader.load(avatarView, user)
            fullNameView.setText(user.fullName)

            usernameView.showUsername(user)
        }
    }
}
