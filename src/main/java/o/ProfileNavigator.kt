package o

import android.app.Activity
import android.content.Context
import app.Navigator
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.User

/**
 * Opening a user's profile (app.Navigator's) under the names the lists and pages call it by. There is no
 * chat, so messages say chat is unavailable (as the main screen's chat button does).
 */
object ProfileNavigator {

    fun open(context: Context, user: User) = Navigator.openProfile(context, user)

    fun openProfile(context: Context, user: User, isPreview: Boolean = false) = Navigator.openProfile(context, user, isPreview)

    fun showProfile(context: Context, user: User) = open(context, user)

    fun navigateToProfile(activity: Activity, userDataModel: User) = open(activity, userDataModel)

    fun navigateToMessages(activity: Activity, userDataModel: User) = ChatOpener(activity).open()

    /**
     * The user's posts, in the profile posts screen (o.ProfilePostActivity), through its newIntent, which keeps the user in
     * ProfilePostCache for the screen; no posts are loaded yet, so the rest are the screen's own defaults (first row, page 1).
     */
    fun navigateToFeed(activity: Activity, userDataModel: User) = activity.startActivity(
        ProfilePostActivity.newIntent(activity, userDataModel, userDataModel.username, emptyList(), 0, 1L, 0, Category())
    )
}
