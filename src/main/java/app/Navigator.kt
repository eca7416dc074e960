package app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.belsarel.android.onboarding.splash.view.SplashScreenActivity
import com.belsarel.core_lib.model.User

/**
 * The screens the main screen's header, its pending wallet links and the explore pages open.
 * Most targets belong to other parts of the app, so they are started by class name.
 */
object Navigator {

    fun openProfile(context: Context, user: User) =
        start(context, "o.ProfileActivity") { putExtra("user", user) }

    fun openPost(context: Context, postId: Long) =
        start(context, "app.PostDetailActivity") { putExtra("postId", postId) }

    /** Back to the launcher (the splash) as a new task, with why it was opened. */
    fun openLauncher(context: Context, reason: String) {
        context.startActivity(
            Intent(context, SplashScreenActivity::class.java)
                .putExtra("reason", reason)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    fun openWallet(context: Context) = start(context, "app.WalletActivity")

    fun openNotifications(context: Context) = start(context, "app.NotificationListActivity")

    fun openCreatePost(activity: Activity) = start(activity, "o.CreatePostPickerActivity")

    /** The people search, growing out of the tapped view. */
    fun openSearch(context: Context, view: View, tag: String) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity, view, "searchParent")
        context.startActivityForResult(
            Intent().setClassName(context, "o.SearchActivity").putExtra("tag", tag), 1019, options.toBundle()
        )
    }

    private fun start(context: Context, target: String, extras: Intent.() -> Unit = {}) {
        context.startActivity(Intent().setClassName(context, target).apply(extras))
    }
}
