package app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.belsarel.android.onboarding.splash.view.SplashScreenActivity
import com.belsarel.core_lib.model.User
import o.CreatePostPickerActivity

/**
 * The screens the main screen's header, its pending wallet links and the explore pages open.
 * The targets no file holds yet (the post detail, the people search) and the profile screen are
 * started by class name.
 */
object Navigator {

    fun openProfile(context: Context, user: User, isPreview: Boolean = false) =
        start(context, "o.ProfileActivity") { putExtra("user", user).putExtra("isPreview", isPreview) }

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

    fun openWallet(context: Context) = context.startActivity(Intent(context, WalletActivity::class.java))

    fun openNotifications(context: Context) = context.startActivity(NotificationListActivity.createIntent(context))

    fun openCreatePost(activity: Activity) = CreatePostPickerActivity.start(activity)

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
