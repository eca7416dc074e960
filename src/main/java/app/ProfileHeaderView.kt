package app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.account.UserBadgeData
import com.bumptech.glide.Glide

/**
 * The profile's header: avatar, names, bio, website, follower and following counts and the badge,
 * with the owner's buttons (edit, receive gems, follow me) or a visitor's (gems, follow state).
 * Taps go to [listener].
 */
class ProfileHeaderView(
    context: Context,
    private val ownProfile: Boolean,
    private val verifiedAccount: Boolean,
    private val listener: OnProfileActionListener
) : FrameLayout(context) {

    private val content: View = LayoutInflater.from(context).inflate(R.layout.profile_header_view, this, true)
    private var user: User = User()

    init {
        content.findViewById<View>(R.id.headerEditButton).visibility = if (ownProfile) View.VISIBLE else View.GONE
        content.findViewById<View>(R.id.headerReceiveGemsButton).visibility = if (ownProfile) View.VISIBLE else View.GONE
        content.findViewById<View>(R.id.headerFollowMeButton).visibility = if (ownProfile) View.VISIBLE else View.GONE
        content.findViewById<View>(R.id.headerFollowStateTextView).visibility = View.GONE
        content.findViewById<View>(R.id.headerVerifiedImageView).visibility = if (verifiedAccount) View.VISIBLE else View.GONE

        content.findViewById<View>(R.id.headerFollowersTextView).setOnDebouncedClickListener { listener.onFollowersClicked(user) }
        content.findViewById<View>(R.id.headerFollowingTextView).setOnDebouncedClickListener { listener.onFollowingClicked(user) }
        content.findViewById<View>(R.id.headerEditButton).setOnDebouncedClickListener { listener.onEditProfileClicked(user) }
        content.findViewById<View>(R.id.headerReceiveGemsButton).setOnDebouncedClickListener { listener.onReceivedGemsClicked(user) }
        content.findViewById<View>(R.id.headerFollowMeButton).setOnDebouncedClickListener { listener.onFollowMeClicked(user) }
        content.findViewById<View>(R.id.headerBadgeTextView).setOnDebouncedClickListener { listener.onBadgeClicked(user) }
        content.findViewById<View>(R.id.headerGemsImageView).setOnDebouncedClickListener { listener.onGemsClicked(user, it) }
        content.findViewById<View>(R.id.headerWebsiteTextView).setOnDebouncedClickListener {
            user.publicWebsite?.takeIf { it.isNotBlank() }?.let { listener.onWebsiteClicked(it) }
        }
    }

    fun getContentView(): View? = content

    fun bind(user: User) {
        this.user = user
        content.findViewById<TextView>(R.id.headerFullNameTextView).text = user.fullName
        content.findViewById<TextView>(R.id.headerUsernameTextView).text = user.username?.let { "@$it" }
        content.findViewById<TextView>(R.id.headerBioTextView).text = user.publicBio
        content.findViewById<TextView>(R.id.headerWebsiteTextView).text = user.publicWebsite
        content.findViewById<TextView>(R.id.headerFollowersTextView).text =
            context.getString(R.string.profile_followers_count, user.follower ?: 0L)
        content.findViewById<TextView>(R.id.headerFollowingTextView).text =
            context.getString(R.string.profile_following_count, user.following ?: 0L)
        Glide.with(this).load(user.profilePictureUrl).into(content.findViewById<ImageView>(R.id.headerAvatarImageView))
    }

    /** On a visited profile: whether the signed-in user follows it. */
    fun setFollowStatus(following: Boolean) {
        content.findViewById<View>(R.id.headerFollowStateTextView).visibility =
            if (!ownProfile && following) View.VISIBLE else View.GONE
    }

    /** The badge's rank, unless the user keeps it private. */
    fun setBadgeData(badge: UserBadgeData) {
        val badgeView = content.findViewById<TextView>(R.id.headerBadgeTextView)
        badgeView.visibility = if (badge.isBadgePrivate || badge.rank == 0) View.GONE else View.VISIBLE
        badgeView.text = context.getString(R.string.profile_badge_rank, badge.rank)
    }
}

/**
 * Builds the header for one's own profile or a visited one (a verified account shows its mark).
 * showHeader is for hosts that show their own title bar over the header; the header shows either way.
 */
class ProfileHeaderFactory {
    fun create(
        context: Context,
        profileType: Boolean,
        asVerifiedAccount: Boolean,
        showHeader: Boolean,
        uploadProfilePic: Boolean,
        onHeaderItemClicked: OnProfileActionListener
    ): ProfileHeaderView = ProfileHeaderView(context, profileType, asVerifiedAccount, onHeaderItemClicked).also {
        // uploadProfilePic: the owner's avatar opens the photo picker through the edit screen.
        if (uploadProfilePic) it.findViewById<View>(R.id.headerAvatarImageView).setOnDebouncedClickListener { _ -> onHeaderItemClicked.onEditProfileClicked(UserSession.currentUser()) }
    }
}
