package app

import android.view.View
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import o.AnalyticsTracker
import o.PostItem
import o.SafeClickListener
import o.TabDescriptor

/** What the profile's header, category strip and post grid report to the profile screen. */
interface OnProfileActionListener {
    fun onFollowersClicked(user: User)
    fun onFollowingClicked(user: User)
    fun onGemsClicked(user: User, iconGem: View)
    fun onBadgeClicked(user: User)
    fun onEditProfileClicked(user: User)
    fun onReceivedGemsClicked(user: User)
    fun onFollowMeClicked(user: User)
    fun onWalletPayClicked(user: User)
    fun onWalletRequestClicked(user: User)
    fun onWalletTransferClicked(user: User)
    fun onSendGiftClicked(user: User)
    fun onPostClicked(post: Post, iconViews: ArrayList<Pair<View, String>>)
    fun onCategorySelected(category: Category)
    fun onWebsiteClicked(website: String)
    fun onEmailClicked(email: String)
    fun onPhoneClicked(phone: String)
}

/** The screen hosting a visited profile's header, told when the profile's user is loaded. */
interface ProfileHeaderListener {
    fun onUserLoaded(user: User)
}

/** The screen hosting a visited profile's action buttons. */
interface ProfileActionButtonsListener

/** Whether a scanned QR text names a user of the app. */
interface QrCodeValidator {
    fun isValid(text: String): Boolean
}

/** The profile's category ids (moments, tags, highlights, ...). */
typealias CategoryType = o.ProfileTab

/** The profile's circle buttons. */
typealias CircleButtonType = o.MenuFeature

/** A click that ignores the quick repeats of a first one. */
fun View.setOnDebouncedClickListener(onClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onClick(it) })
}

/** A profile screen was shown, with the profile's follower and following counts when known. */
fun trackScreen(context: Fragment, screen: TabDescriptor, followers: Long? = null, following: Long? = null) {
    val counts = if (followers != null || following != null) " (followers $followers, following $following)" else ""
    AnalyticsTracker.logScreen(screen.primaryTag(), screen.secondaryTag(), screen.label() + counts)
}

/** The post of a grid row. */
fun PostItem.getPost(): Post? = post
