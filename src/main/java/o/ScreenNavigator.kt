package o

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belsarel.core_lib.model.User

object ScreenNavigator {

    enum class Screen(val value: Int) {
        HOME_SCREEN(0),
        EXPLORE_SCREEN(1),
        DISCOVER_SCREEN(2),
        PROFILE_SCREEN(3)
    }

    /**
     * The value is passed through unchanged, and Screen defines values 0 to 3.
     */
    fun navigate(i: Int) {
        ScreenSelector().select(i)
    }

    /** A user's profile (o.ProfileActivity reads the "user" extra). */
    fun openUserProfile(context: Context, user: User) = app.Navigator.openProfile(context, user)

    /** The user's followers or following list, by mode ("follower" or "following"). */
    fun openFollowList(context: Context, userId: Long, userName: String, mode: String) {
        context.startActivity(
            Intent().setClassName(context, "app.FollowActivity")
                .putExtra("userId", userId)
                .putExtra("username", userName)
                .putExtra("fragmentName", mode)
        )
    }

    /** The moments viewer, with the moments and the start position in the bundle. */
    fun openMoments(context: Context, bundle: Bundle) {
        context.startActivity(Intent().setClassName(context, "o.MomentsPreviewActivity").putExtras(bundle))
    }

}
