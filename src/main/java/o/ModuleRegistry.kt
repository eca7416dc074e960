package o

import android.content.Context
import androidx.fragment.app.FragmentManager

/** What the campaigns module asks of the app it runs in; the app registers its handler here. */
object ModuleRegistry {

    /** Hands the signed-in user to the app's user-info screen; registered by the app. */
    var userInfo: UserInfoHandler? = null

    fun userInfoHandler(): UserInfoHandler? = userInfo

    interface UserInfoHandler {
        fun setUserInfo(context: Context, id: String, fullName: String, username: String, profilePicture: String, isMerchant: Boolean, isVerified: Boolean)
        fun dismiss(fragmentManager: FragmentManager)
    }
}
