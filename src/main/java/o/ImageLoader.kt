/*
 * Declares an image-loading contract and a Navigator whose companion functions open the app's
 * screens. Most navigator functions create an ActivityLauncher, set a target class plus an
 * optional fragment name, tag or bundle, then call start() for a plain launch or startForResult
 * with a fixed request code. The rest build an Intent directly and start it themselves. Some
 * request codes are shared: 1002 by openNewPost and the "category" editor, 1007 by openCamera and
 * non-upload image lists, and 1008 by openTagged and openRoot. A handler keyed on the code alone
 * therefore receives the same value from each pair.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import app.FollowActivity
import app.MainActivity
import app.ProfilePlaceActivity
import app.TransactionDetailActivity
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.storage.model.PlaceDataModel
import com.belsarel.live.ui.viewer.LivePostDetails
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import java.io.File
import java.util.concurrent.ExecutorService

/**
 * Each load overload returns a Request whose option methods return Request, so options chain and
 * an into overload ends the chain with no return value.
 */
interface ImageLoader {

    /**
     * Constants are declared in ascending order, so ordinals run LOW=0, NORMAL=1 and HIGH=2 and
     * can be compared directly.
     */
    enum class Priority {
        LOW,
        NORMAL,
        HIGH
    }

    /**
     * debugColor is an ARGB int taken from the android.graphics.Color constants, with a distinct
     * colour for each cache level.
     */
    enum class CacheLocation(val debugColor: Int) {
        MEMORY(Color.GREEN),
        DISK(Color.BLUE),
        NETWORK(Color.RED)
    }

    /**
     * Every setter returns the Builder so calls can chain, and build() is the only member that
     * yields an ImageLoader.
     */
    interface Builder {
        fun executor(service: ExecutorService): Builder
        fun listener(listener: ImageLoadListener?): Builder
        fun format(config: Bitmap.Config): Builder
        fun build(): ImageLoader
    }

    fun load(uri: Uri): Request
    fun load(path: String): Request
    fun loadFile(file: File): Request
    fun register(callback: ImageCallback)
    fun into(view: ImageView)

    /**
     * The into overloads return Unit, so they must come last in a chain after placeholder, fit,
     * centerCrop, resize, diskCache or clear.
     */
    interface Request {
        fun load(): Request
        fun into(view: ImageView)
        fun into(callback: ImageCallback)
        fun into(view: ImageView, mode: DisplayMode)
        fun placeholder(placeHolder: Drawable): Request
        fun fit(): Request
        fun centerCrop(): Request
        fun diskCache(diskCache: DiskCachePolicy): Request
        fun resize(width: Int, height: Int): Request
        fun clear(): Request
    }

    /**
     * Holds no state; every launcher lives in the companion object and is called as
     * Navigator.openX(...).
     */
    class Navigator {

        companion object {

            /**
             * The view/name pairs are spread into makeSceneTransitionAnimation so each view
             * animates into the matching shared element of the detail screen, and the result
             * returns under request code 1009.
             */
            fun openPostDetail(activity: AppCompatActivity,
                               postId: Long,
                               feedType: String,
                               post: Post,
                               viewPairs: Array<androidx.core.util.Pair<View, String>>,
                               animate: Boolean = false) {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *viewPairs).toBundle()
                activity.startActivityForResult(PostDetailActivity.createIntent(activity, postId, post, feedType, animate),
                    1009,
                    options)
            }


            /**
             * This overload passes no feed type or Post and no transition options, and expects no
             * result.
             */
            fun openPostDetail(
                activity: Context,
                postId: Long
            ) {
                activity.startActivity(
                    PostDetailActivity.createIntent(
                        activity, postId
                    )
                )
            }

            /**
             * A tag of exactly "upload" maps to request code 1001; any other tag, including an
             * empty one, maps to 1007.
             */
            fun openImageList(context: Context, tag: String) {
                with(ActivityLauncher(context)) {
                    setTarget(ImageListActivity::class.java)
                    setFragmentName(tag)
                    startForResult(if (tag == "upload") 1001 else 1007)
                }
            }

            /**
             * NEW_TASK combined with CLEAR_TASK empties the existing task before the feed starts,
             * so the feed becomes the new root.
             */
            fun openFeed(context: Context, tag: String = "") {
                with(ActivityLauncher(context)) {
                    setTarget(FeedActivity::class.java)
                    setTag(tag)
                    startWithFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                (context as AppCompatActivity).finish()
            }

            fun openNewPost(context: Context) {
                with(ActivityLauncher(context)) {
                    setTarget(CreatePostPickerActivity::class.java)
                    startForResult(1002)
                }
            }

            /**
             * Only "category" (1002), "tag_people" (1004) and "location" (1003) expect a result;
             * any other tag launches without one.
             */
            fun openEditor(context: Context, tag: String, extraData: Bundle = Bundle()) {
                with(ActivityLauncher(context)) {
                    setTarget(EditorActivity::class.java)
                    setFragmentName(tag)
                    setExtraData(extraData)
                    when (tag) {
                        "category" -> startForResult(1002)
                        "tag_people" -> startForResult(1004)
                        "location" -> startForResult(1003)
                        else -> start()
                    }
                }
            }

            /**
             * The post and postType are packed into a fresh Bundle, which run then exposes as its
             * receiver for the launcher block.
             */
            fun openPostEditor(context: Context, post: Post, postType: String) {
                Bundle().apply {
                    putParcelable("post", post)
                    putString("postType", postType)
                }.run {
                    with(ActivityLauncher(context)) {
                        setTarget(PostEditorActivity::class.java)
                        // Inside with, plain this is the ActivityLauncher, so the label this@run
                        // is needed to reach the bundle.
                        setBundle(this@run)
                        startForResult(1016)
                    }
                }
            }

            /**
             * The caller's bundle is copied first and fragmentName is written after it, so a
             * "fragmentName" key in the bundle is overwritten by fragmentTAG.
             */
            fun openLogin(context: Context, fragmentTAG: String, bundle: Bundle? = null) {
                Intent(context, LoginActivity::class.java).run {
                    bundle?.let {
                        putExtras(bundle)
                    }
                    putExtra("fragmentName", fragmentTAG)
                    // CLEAR_TOP replaces any flags set earlier.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                    context.startActivity(this)
                }
                (context as AppCompatActivity).finish()
            }

            /**
             * The tag is always "new" here; only the fragment name and bundle vary between calls.
             */
            fun openNewFragment(context: Context, fragmentTAG: String, bundle: Bundle = Bundle()) {
                with(ActivityLauncher(context)) {
                    setTarget(NewFragmentActivity::class.java)
                    setTag("new")
                    setBundle(bundle)
                    setFragmentName(fragmentTAG)
                    start()
                }
            }

            /**
             * Also uses the fixed "new" tag, but waits for a result under request code 900.
             */
            fun openPanel(context: Context, fragmentTAG: String) {
                with(ActivityLauncher(context)) {
                    setTarget(PanelActivity::class.java)
                    setTag("new")
                    setFragmentName(fragmentTAG)
                    startForResult(900)
                }
            }

            fun openCamera(context: Context, tag: String) {
                // Skips the launch when the activity is already finishing; the cast throws
                // ClassCastException for a non-AppCompatActivity context.
                if (!(context as AppCompatActivity).isFinishing) {
                    with(ActivityLauncher(context)) {
                        setTarget(CameraActivity::class.java)
                        setTag(tag)
                        startForResult(1007)
                    }
                }
            }

            fun openPicker(context: Context, tag: String) {
                with(ActivityLauncher(context)) {
                    setTarget(PickerActivity::class.java)
                    setTag(tag)
                    startForResult(1005)
                }
            }

            /**
             * A null sharedElementName falls back to "user_avatar", and that name is logged before
             * the launch.
             */
            fun openAvatar(context: Context, bundle: Bundle, avatar: View? = null, sharedElementName: String? = null) {
                val name = sharedElementName ?: "user_avatar"
                AppLogger.log("general", "sharedElementName :: $name")
                val intent = Intent(context, AvatarActivity::class.java)
                intent.putExtras(bundle)
                // With an avatar view, the screen opens with a scene transition through
                // startActivityForResult with request code 0; context is smart-cast to
                // AppCompatActivity inside the block.
                avatar?.let {
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        context as AppCompatActivity,
                        avatar,
                        name
                    ).run {
                        context.startActivityForResult(intent, 0, this.toBundle())
                    }
                } ?: kotlin.run {
                    context.startActivity(intent)
                }
            }

            fun openUser(
                context: Context,
                user: User,
                avatar: View? = null,
                isPreview: Boolean = false,
                flags: Int = 0,
                fromExplore: Boolean = false
            ) {
                // Returns without launching anything when isUnavailable(user) is true.
                if (isUnavailable(user)) return

                Bundle().apply {
                    putParcelable("user", user)
                    putBoolean("isPreview", isPreview)
                    putBoolean("fromExplore", fromExplore)
                }.run {
                    // Shared element pairs for the avatar; not passed to the launch below
                    val sharedViewList = arrayListOf<androidx.core.util.Pair<View?, String>>()
                    sharedViewList.add(Pair.create(avatar, "avatar"))
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.putExtras(this)
                    // Zero is treated as "no flags"; any other value is added to whatever flags
                    // the intent already has.
                    if (flags != 0) intent.addFlags(flags)
                    // findActivity is used instead of a cast, so a wrapped context such as a
                    // themed wrapper still reaches the hosting activity; the result returns under
                    // 1010.
                    context.findActivity().startActivityForResult(intent, 1010)
                }
            }

            /**
             * The place travels as a Parcelable under "place" and the result returns under 1012.
             */
            fun openPlace(context: Context, place: PlaceDataModel) {
                Bundle().apply {
                    putParcelable("place", place)
                }.run {
                    with(ActivityLauncher(context)) {
                        setTarget(ProfilePlaceActivity::class.java)
                        setBundle(this@run)
                        startForResult(1012)
                    }
                }
            }

            /**
             * The category is stored under the key "tags" and the result returns under 1011.
             */
            fun openTags(context: Context, tags: Category) {
                Bundle().apply {
                    putParcelable("tags", tags)
                }.run {
                    with(ActivityLauncher(context)) {
                        setTarget(TagsActivity::class.java)
                        setBundle(this@run)
                        startForResult(1011)
                    }
                }
            }

            fun openSearch(context: Context, view: View, tag: String) {
                // The clicked view animates into the shared element named "searchParent"; the cast
                // here and findActivity below both require an activity-backed context.
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    context as AppCompatActivity,
                    view,
                    "searchParent",
                ).let {
                    val intent =
                        Intent(context, SearchActivity::class.java)
                    // The transition bundle from makeSceneTransitionAnimation is passed with
                    // request code 1019.
                    context.findActivity().startActivityForResult(intent, 1019, it.toBundle())
                }

            }

            fun openHome(context: Context) {
                with(ActivityLauncher(context)) {
                    setTarget(HomeActivity::class.java)
                    start()
                }
            }

            fun openMain(context: Context) {
                with(ActivityLauncher(context)) {
                    setTarget(MainActivity::class.java)
                    start()
                }
            }

            /**
             * The fragment name and bundle go to the container screen, and its result returns
             * under 1018.
             */
            fun openFragment(context: Context, fragmentName: String, bundle: Bundle = Bundle()) {
                with(ActivityLauncher(context)) {
                    setTarget(FragmentContainerActivity::class.java)
                    setFragmentName(fragmentName)
                    setBundle(bundle)
                    startForResult(1018)
                }

            }

            fun openDefault(context: Context) {
                with(ActivityLauncher(context)) {
                    setTarget(DefaultActivity::class.java)
                    start()
                }
            }

            /**
             * fromTag defaults to false and is the only extra sent; the result comes back under
             * 1008, the same code openRoot uses.
             */
            fun openTagged(context: Context, fromTag: Boolean = false) {
                Bundle().apply {
                    putBoolean("fromTag", fromTag)
                }.run {
                    with(ActivityLauncher(context)) {
                        setTarget(TaggedActivity::class.java)
                        setBundle(this@run)
                        startForResult(1008)
                    }
                }
            }

            fun openRoot(context: Context) {
                with(ActivityLauncher(context)) {
                    setTarget(RootActivity::class.java)
                    startForResult(1008)
                }
            }

            /**
             * The record is wrapped in a Bundle under "history" and then copied into the intent's
             * extras; no result is expected.
             */
            fun openHistory(context: Context, history: TransactionHistoryDataModel) {
                Bundle().apply {
                    putParcelable("history", history)
                }.run {
                    Intent(context, TransactionDetailActivity::class.java).apply {
                        putExtras(this@run)
                    }.run {
                        context.startActivity(this)
                    }
                }

            }

            /**
             * This uses setExtraData for the bundle, as openEditor does, rather than setBundle,
             * and expects no result.
             */
            fun openMenu(context: Context, bundle: Bundle = Bundle(), fragmentName: String = "") {
                with(ActivityLauncher(context)) {
                    setTarget(MenuActivity::class.java)
                    setFragmentName(fragmentName)
                    setExtraData(bundle)
                    start()
                }
            }

            fun openSaved(context: Context, fragmentTAG: String = "") {
                with(ActivityLauncher(context)) {
                    setTarget(SavedActivity::class.java)
                    setFragmentName(fragmentTAG)
                    start()
                }
            }

            fun openList(context: Context) {
                with(ActivityLauncher(context)) {
                    setTarget(ItemListActivity::class.java)
                    start()
                }
            }

            /**
             * The bundle and fragment name reach the items screen, and its result returns under
             * 1014.
             */
            fun openItems(context: Context, bundle: Bundle = Bundle(), fragmentTAG: String = "") {
                with(ActivityLauncher(context)) {
                    setTarget(ItemsActivity::class.java)
                    setFragmentName(fragmentTAG)
                    setBundle(bundle)
                    startForResult(1014)
                }
            }

            fun openOrdering(context: Context, fragmentTAG: String) {
                with(ActivityLauncher(context)) {
                    setTarget(OrderingActivity::class.java)
                    setFragmentName(fragmentTAG)
                    startForResult(1015)
                }
            }

            fun openArrow(context: Context, fragmentName: String) {
                with(ActivityLauncher(context)) {
                    setTarget(ArrowActivity::class.java)
                    setFragmentName(fragmentName)
                    start()
                }
            }

            /**
             * The id, name and fragment name travel as separate extras, and the fragment name
             * defaults to "follower".
             */
            fun openFollower(context: Context, userId: Long, username: String, fragmentName: String = "follower") {
                Bundle().apply {
                    putLong("userId", userId)
                    putString("username", username)
                    putString("fragmentName", fragmentName)
                }.run {
                    Intent(context, FollowActivity::class.java).apply {
                        putExtras(this@run)
                    }.run {
                        context.startActivity(this)
                    }
                }
            }

            /**
             * The viewer is started only when LiveChecker reports success, with a one-element list
             * describing this stream; viewerCount defaults to 0 when omitted.
             */
            fun openLive(context: Context, baseUrl: String?, streamKey: String?, postHashtag: String?, broadCaster: String?, postId: Int?, viewerCount: Int = 0) {

                LiveChecker.check(context) { success, message ->
                    if (success) {
                        StreamViewerActivity.start(context, listOf(LivePostDetails(baseUrl, streamKey, postHashtag, broadCaster, postId)), viewerCount)
                    }
                }
            }

            // Unwraps context wrappers until the hosting Activity is reached
            private fun Context.findActivity(): Activity {
                var value = this

                // Walks down through baseContext links, returning at the first Activity; for
                // example, a ContextThemeWrapper around an Activity resolves in one step.
                while (value is ContextWrapper) {
                    if (value is Activity) return value
                    value = value.baseContext
                }

                // Reached when the chain ends in a context that is not a ContextWrapper, such as
                // the base of an Application; the cast then throws ClassCastException.
                return value as Activity
            }
        }
    }
}
