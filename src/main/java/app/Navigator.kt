package app

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.belsarel.android.onboarding.splash.view.SplashScreenActivity
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.MomentDataModel
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.storage.model.PlaceDataModel
import o.CreatePostPickerActivity
import o.ScreenNavigator

/**
 * The screens the main screen's header, its pending wallet links and the explore pages open.
 * The post detail and editor, the place profile, the people search and the profile screen are started by class name.
 */
object Navigator {

    /**
     * As o.ImageLoader.Navigator.openUser does: through the hosting activity, for result 1010, which
     * the profile answers with the user under "user_Data" (as JSON when [fromExplore], the explore tab's form).
     */
    fun openProfile(context: Context, user: User, isPreview: Boolean = false, fromExplore: Boolean = false) {
        val intent = Intent().setClassName(context, "o.ProfileActivity")
            .putExtra("user", user).putExtra("isPreview", isPreview).putExtra("fromExplore", fromExplore)
        context.hostActivity()?.startActivityForResult(intent, 1010) ?: context.startActivity(intent)
    }

    private tailrec fun Context.hostActivity(): Activity? =
        if (this is Activity) this else if (this is ContextWrapper) baseContext.hostActivity() else null

    fun openPost(context: Context, postId: Long) =
        start(context, "app.PostDetailActivity") { putExtra("postId", postId) }

    /** The post's detail, growing out of the shared views; the result comes back under 1009. */
    fun openPostDetail(activity: Activity, postId: Long, postType: String, post: Post, sharedElements: Array<Pair<View, String>>, expandDescription: Boolean) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *sharedElements).toBundle()
        val intent = Intent().setClassName(activity, "app.PostDetailActivity")
            .putExtra("postId", postId).putExtra("post", post).putExtra("postType", postType).putExtra("expandDescription", expandDescription)
        activity.startActivityForResult(intent, 1009, options)
    }

    /** The post editor for [post]; the result comes back under 1016. */
    fun editPost(context: Context, post: Post, postType: String) {
        val intent = Intent().setClassName(context, "o.PostEditorActivity").putExtra("post", post).putExtra("postType", postType)
        (context as Activity).startActivityForResult(intent, 1016)
    }

    /** A tag's profile (started by class name); it answers 1011 with the tag under "tag_Data" when it is taken off. */
    fun openTag(context: Context, tag: Category) {
        (context as Activity).startActivityForResult(Intent().setClassName(context, "o.TagsActivity").putExtra("tags", tag), 1011)
    }

    fun openPlace(context: Context, place: PlaceDataModel) {
        (context as Activity).startActivityForResult(Intent().setClassName(context, "app.ProfilePlaceActivity").putExtra("place", place), 1012)
    }

    /** The moments viewer from the first of [moments]. */
    fun openMoments(context: Context, moments: List<MomentDataModel>, view: View) {
        val bundle = Bundle()
        bundle.putParcelableArrayList("Moment_Data", ArrayList(moments))
        bundle.putInt("Position_Start", 0)
        ScreenNavigator.openMoments(context, bundle)
    }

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
