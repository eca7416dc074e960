package app

import android.widget.ImageView
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import com.belsarel.core_lib.model.User

/* What the profile header view (app.ProfileView) names in this package. */

/** What the profile header reports: taps on the avatar, the counts, the live badge and the links of the bio and contact. */
interface ProfileCallback {
    fun onAvatarClick(user: User, avatarView: ImageView)
    fun onFollowersClick(user: User)
    fun onFollowingClick(user: User)
    fun onLiveBubbleClick(user: User)
    fun onWebsiteClick(website: String)
    fun onPhoneClick(phone: String)
    fun onEmailClick(email: String)
}

/** The app settings as last fetched (null until then). */
object InstanceManager {
    val appSettings: AppSettingsV2Data? get() = AppSettingsCache.load()
}

/** A total in its short form ("1.2M"). */
fun Long.formatLongCount(): String = o.CountFormatter.formatCount(this)
