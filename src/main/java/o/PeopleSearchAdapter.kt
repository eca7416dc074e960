/*
 * Shows people search results as a list of text headers, user rows and a footer that asks for more
 * results. User rows load the avatar and set the follow button, which gets no user for the
 * signed-in account. They show either the full name or, for merchants with an address, that
 * address with the distance from the position given to setLocation in front of it. Taps on a row
 * and choices from its options sheet go to the Listener, and report and block wait for a
 * confirmation dialog. Until setUserAdapterListener is called, these events are dropped.
 */
package o

import android.content.Context
import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.belsarel.lib.widget.LykaFollowUserButton
import de.hdodenhof.circleimageview.CircleImageView
import common.click
import o.BottomSheet.MenuItem
import o.ConfirmationDialog as ConfirmDialog

class PeopleSearchAdapter(context: Context) : HeaderFooterAdapter<String, User>(context), FooterViewHolder.FooterListener {

    interface Listener {
        fun onLoadMore()
        fun onUserClick(user: User)
        fun onReportUser(user: User)
        fun onBlockUser(user: User)
    }

    private var listener: Listener? = null
    private var currentLocation: Location? = null

    /**
     * Read from the session on every access; with no session it is null, so no row counts as the
     * signed-in user.
     */
    private val currentUserId get() = TokenManager.getSession()?.currentUserInfo()?.id

    fun setLocation(location: Location) {
        currentLocation = location
        // Rebinds every position so merchant rows work out their distance again from the new
        // position.
        notifyItemRangeChanged(0, itemCount)
    }

    fun setUserAdapterListener(userAdapterListener: Listener) {
        listener = userAdapterListener
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup) = HeaderViewHolder(inflate(parent, R.layout.adapter_people_search_header))
    override fun onCreateItemViewHolder(parent: ViewGroup)   = UserViewHolder(inflate(parent, R.layout.adapter_people_search_item))
    override fun onCreateFooterViewHolder(parent: ViewGroup) = FooterViewHolder(inflate(parent, R.layout.adapter_people_search_footer), this)

    override fun onBindHeaderViewHolder(view: View, header: String) {
        view.findViewById<TextView>(R.id.peopleSearchHeaderTXT).text = header
    }

    /**
     * Asks the listener for more results and then removes the footer, so the same footer can't be
     * tapped twice for one load.
     */
    override fun onFooterClick(footer: String) {
        listener?.onLoadMore()
        removeFooter()
    }

    /**
     * All headers share one view type, the header layout id.
     */
    override fun getHeaderViewType(position: Int): Int = R.layout.adapter_people_search_header

    inner class UserViewHolder(view: View) : BaseHolder<User>(view) {
        init {
            itemView.findViewById<TextView>(R.id.usernameTXT).click { notifyUserClick() }
            itemView.findViewById<TextView>(R.id.nameTXT).click { notifyUserClick() }
            itemView.findViewById<CircleImageView>(R.id.imageCIV).click { notifyUserClick() }
            itemView.findViewById<ImageView>(R.id.optionBTN).click { showOptions() }
            // The context must be an AppCompatActivity or this cast throws when the row is
            // created.
            itemView.findViewById<LykaFollowUserButton>(R.id.followBTN).setFragmentManager((context as AppCompatActivity).supportFragmentManager)
        }

        override fun bind(content: User) {
            itemView.findViewById<CircleImageView>(R.id.imageCIV).load(content.profilePictureUrl)
            // The session id is a string, so the user id is turned into text before the
            // comparison; a match gives the follow button no user.
            val isCurrentUser = currentUserId == content.id.toString()
            if (isCurrentUser) {
                itemView.findViewById<LykaFollowUserButton>(R.id.followBTN).setUser(null)
            } else {
                itemView.findViewById<LykaFollowUserButton>(R.id.followBTN).setUser(content)
            }
            itemView.findViewById<TextView>(R.id.usernameTXT).bind(content)

            // Prefers address and falls back to streetAddress only when address is null or empty.
            var location = if (content.address.isNullOrEmpty()) content.streetAddress else content.address
            itemView.findViewById<TextView>(R.id.nameTXT).apply {
                if (content.isMerchant && !location.isNullOrEmpty()) {
                    var distance: String? = null
                    val distanceInM = content.distanceTo()
                    if (distanceInM != null) {
                        // For example, 1500 m becomes 1.5 and is shown with " KM"; 850 m stays in
                        // meters with " M".
                        if (distanceInM >= 1000f) {
                            val distanceInKM = distanceInM * 0.001f
                            distance = distanceInKM.format() + " KM"
                        } else {
                            distance = distanceInM.format() +  " M"
                        }
                    }
                    // With no known distance only the location is shown; otherwise the text reads
                    // distance, a bullet, then location.
                    text = if (distance == null) location else distance + " \u2022 " + location
                } else {
                    // Non-merchants, and merchants without any address, show their full name.
                    text = content.fullName
                }
            }
        }

        // Distance in meters from the current location, or null when either position is unknown
        private fun User.distanceTo(): Float? {
            val location = Location("merchant")
            // Missing or unparseable coordinates return null, so the row shows no distance.
            location.latitude  = this.latitude?.toDoubleOrNull() ?: return null
            location.longitude = this.longitude?.toDoubleOrNull() ?: return null
            // Stays null until setLocation has been called.
            return currentLocation?.distanceTo(location)
        }

        private fun notifyUserClick() {
            // A click that comes before any bind is ignored.
            val user = boundItem ?: return
            listener?.onUserClick(user)
        }

        private fun showOptions() {
            val users = boundItem ?: return
            val items = mutableListOf<MenuItem>()

            // View profile is always offered, and its id 1 matches the first branch of the
            // selection handler below.
            items += MenuItem(1, context.getString(R.string.explore_search_user_view_profile)).apply {
                iconRes = R.drawable.icon_popup_unhide
                titleColor = R.color.solid_black
                iconColor  = R.color.solid_black
            }

            // Report (id 2) and block (id 3) are offered only for other users, so nobody can
            // report or block themselves.
            if (users.id.toString() != currentUserId) {
                items += MenuItem(2, context.getString(R.string.explore_search_user_report)).apply {
                    iconRes = R.drawable.icon_popup_report
                    this.iconColor = R.color.red
                }

                items += MenuItem(3, context.getString(R.string.explore_search_user_block)).apply {
                    iconRes = R.drawable.icon_popup_block
                    this.iconColor = R.color.red_text
                }
            }

            BottomSheet.create().apply {
                setItems(items)
                setOnItemSelected {
                    when (it) {
                        1 -> notifyUserClick()
                        2 -> showReportDialog(users)
                        3 -> showBlockDialog(users)
                    }
                }
            }.show(fragmentManager())
        }

        private fun showReportDialog(user: User) {
            val title = context.getString(R.string.explore_search_user_report_title, user.username)
            ConfirmDialog.create().apply {
                setTitle(title)
                setMessage(string(R.string.explore_search_user_report_description))
                setPositiveText(string(R.string.explore_search_user_report_option))
                // The listener is called only after the user confirms; dismissing the dialog sends
                // nothing.
                setOnConfirm { listener?.onReportUser(user) }
            }.show(fragmentManager())
        }

        private fun showBlockDialog(user: User) {
            val title = context.getString(R.string.explore_search_user_block_title, user.username)
            ConfirmDialog.create().apply {
                setTitle(title)
                setMessage(string(R.string.explore_search_user_block_description))
                setPositiveText(string(R.string.explore_search_user_block_option))
                setOnConfirm { listener?.onBlockUser(user) }
            }.show(fragmentManager())
        }

        private fun string(id: Int, vararg format: Any?) = context.getString(id, format)

        /**
         * Needs the context to be a BaseActivity, which the bottom sheet and both dialogs use to
         * show themselves.
         */
        private fun fragmentManager(): FragmentManager = (context as BaseActivity).supportFragmentManager

    }

}
