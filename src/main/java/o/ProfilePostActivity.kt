/*
 * Shows a vertical list of one user's posts, opening at a chosen position, using data that
 * newIntent stores in ProfilePostCache and profileArgs later reads back and removes. initViews
 * fills the header, attaches the adapter and scroll and refresh listeners, then observes
 * ProfilePostViewModel for the paged list, loading state, per-post counts and the results of post
 * actions. The adapter reaches back through the RateEventSink overrides to rate, hide, delete,
 * report or highlight posts. The outcomes return through LiveData observers, which drop or update
 * posts, show toasts and dialogs, and leave the screen once the list is empty. Lifecycle hooks
 * pause, resume and release the list's player, and pass the application context to classes
 * resolved at runtime through ClassLookup.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ActionResult
import com.belsarel.R
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.lib.base.LykaBaseApplication
import com.belsarel.ultrarate.model.UltraRate
import kotlinx.android.synthetic.main.activity_profile_post.*

class ProfilePostActivity : BaseActivity(), RateEventSink {

    // Adapter for rv_post; this activity is passed for both constructor arguments, and later calls
    // on messageView read or change the list it currently holds.
    private val messageView by lazy { ProfilePostsAdapter(this, this) }
    // Read lazily from the extra written by newIntent; null when the extra is missing.
    private val titleKey by lazy { intent.getStringExtra("TITLE_KEY") }
    // Username extra from newIntent; null or empty hides tv_username in setupHeader.
    private val usernameKey by lazy { intent.getStringExtra("USERNAME_KEY") }
    // Starts at 1 and is overwritten by the stored page the first time profileArgs is read.
    private var page = 1L
    // One-shot flag, so only the first HIDE_FIRST_LOADING jumps to the start position and later
    // refreshes keep the user's scroll.
    private var shouldScrollToStart = true
    private val viewModel by viewModels<ProfilePostViewModel>()
    private val profileArgs by lazy {
        // Falls back to 0 when the USER_ID extra is absent.
        val userId = intent.getLongExtra("USER_ID", 0)
        // The stored args are read once, on first access, and then removed from ProfilePostCache,
        // so a second activity opened for the same user id finds nothing. Reading them also
        // replaces page with the stored value.
        ProfilePostCache.load(userId).also { posts ->
            page = posts.page
            posts.category
            ProfilePostCache.remove(userId)
        }
    }

    // setupPostList attaches the adapter before observePosts starts submitting lists, and
    // observePosts is where profileArgs is first read.
    override fun initViews() {
        prepareScreen()
        setupHeader()
        setupPostList()
        observePosts()
        observePostActions()
        observePostCounts()
        ScreenTracker.register(this@ProfilePostActivity, ScreenType.POST_LIST)
    }

    override fun onResume() {
        // Uses baseContext, or, when it is null, the result of a static no-argument method invoked
        // by reflection on a class whose names decodeString builds from STRING_TABLE; the result
        // is then narrowed to its application context.
        var context: Context? = baseContext
        if (context == null) {
            val table = STRING_TABLE
            val holder = Class.forName(decodeString(154, table[5].toInt(), table[41].toShort()))
            val tableAgain = STRING_TABLE
            context = holder.getMethod(decodeString(162, tableAgain[150].toInt(), tableAgain[105].toShort()))
                    .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Lifecycle hook on a class resolved at runtime
            val guard: Any? = try {
                (ClassLookup.find(TextUtils.lastIndexOf("", '0', 0, 0) + 179,
                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflective calls wrap the thrown error, so the cause is rethrown when present
                // and the wrapper otherwise.
                throw e.cause ?: e
            }
            try {
                (ClassLookup.find(143 - android.os.Process.getGidForName(""), Color.blue(0).toChar(),
                        34 - TextUtils.indexOf("", "")) as Class<*>)
                        .getMethod("ClientTransaction", Context::class.java).invoke(guard, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The runtime hooks run before super.onResume, then the screen is logged and the list's
        // player resumes.
        super.onResume()
        AnalyticsTracker.logScreen("Profile", "Social", "Profile Detail")
        rv_post.resumePlayer()
    }

    override fun onPause() {
        // Resolves the context the same way as onResume, but the second reflective call invokes
        // the method named value on the obtained instance.
        var context: Context? = baseContext
        if (context == null) {
            val table = STRING_TABLE
            val holder = Class.forName(decodeString(154, table[5].toInt(), table[41].toShort()))
            val tableAgain = STRING_TABLE
            context = holder.getMethod(decodeString(162, tableAgain[150].toInt(), tableAgain[105].toShort()))
                    .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Lifecycle hook on a class resolved at runtime
            val guard: Any? = try {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ClassLookup.find((if (currentThreadTimeMillis < -1L) -1
                        else if (currentThreadTimeMillis == -1L) 0 else 1) + 177,
                        (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                        73 - AndroidCharacter.getMirror('0').code) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassLookup.find(144 - Drawable.resolveOpacity(0, 0),
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                        34 - TextUtils.getTrimmedLength("")) as Class<*>)
                        .getMethod("value", Context::class.java).invoke(guard, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The player pauses before super.onPause runs.
        rv_post.pausePlayer()
        super.onPause()
    }

    // The player is released before super.onDestroy, then the view model's pending requests are
    // cleared and the list releases the rest of its resources.
    override fun onDestroy() {
        rv_post.releasePlayer()
        super.onDestroy()
        viewModel.clearNetworkCalls()
        rv_post.releaseAll()
    }

    private fun setupHeader() {
        tv_username.text = usernameKey
        // A null or "" username hides the label; for example "anna" shows it with that text.
        tv_username.visibility = when (usernameKey) {
            null, "" -> View.GONE
            else -> View.VISIBLE
        }
        // With no title extra or an empty one, the app name is shown instead.
        tv_title.text = when (titleKey) {
            null, "" -> getString(R.string.app_name)
            else -> titleKey
        }
    }

    private fun setupPostList() {
        /**
         * Init. profile posts
         */
        rv_post.layoutManager = LinearLayoutManager(
                this@ProfilePostActivity, RecyclerView.VERTICAL, false)
        // Counts are refetched only when scrolling settles to idle, not on every scroll frame.
        rv_post.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) fetchVisiblePostCounts()
            }
        })
        rv_post.adapter = messageView
        // The refresh spinner is not cleared here; the loadingState observer turns it off once
        // HIDE_FIRST_LOADING or NO_RESULT arrives.
        swp_posts.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    private fun fetchVisiblePostCounts() {
        val layoutManager = rv_post.layoutManager
        // The cast relies on the LinearLayoutManager set in setupPostList; when no item is visible
        // both positions are RecyclerView.NO_POSITION.
        val startAt = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val endAt = layoutManager.findLastVisibleItemPosition()
        AppLogger.d(TAG, "Get updated post count startAt: $startAt endAt: $endAt")
        // Each id the adapter returns for the visible range is widened to Long and fetched
        // separately, so visible rows 2 to 4 holding three posts trigger three fetchPostCount
        // calls.
        messageView.getPostIds(startAt, endAt).forEach { startPos ->
            val id = startPos.toLong()
            AppLogger.d(TAG, "Get updated post count fetch id: $id")
            viewModel.fetchPostCount(id)
        }
    }

    private fun observePostCounts() {
        viewModel.postCount.observe(this@ProfilePostActivity) { data ->
            AppLogger.d(TAG, "Get updated post count : id: ${data.postId}, ${data.rate}")
            // Missing fields become 0, so a count without a postId is applied with id 0 and zero
            // rate, comment and repost values.
            messageView.updatePostCounts(data.postId ?: 0L, data.rate ?: 0, data.comment ?: 0, data.repost ?: 0)
        }
    }

    private fun observePosts() {
        // This first access to profileArgs loads the stored user, category, page and posts and
        // removes them from ProfilePostCache.
        viewModel.setProfileData(profileArgs.user,
                profileArgs.category, profileArgs.page,
                profileArgs.posts)
        viewModel.pagedPosts().observe(this) { postList ->
            messageView.submitList(postList)
        }
        viewModel.loadingState().observe(this) {
            when (it) {
                // A load with no results closes the screen instead of showing an empty list.
                LoadingState.NO_RESULT -> {
                    swp_posts?.isRefreshing = false
                    finish()
                }
                LoadingState.SHOW_FIRST_LOADING -> {
                    swp_posts?.isRefreshing = true
                }
                LoadingState.HIDE_FIRST_LOADING -> {
                    swp_posts?.isRefreshing = false
                    if (shouldScrollToStart) {
                        shouldScrollToStart = false
                        // profileArgs is already held by the lazy delegate, so reading
                        // startPosition here does not touch the cache that was cleared on first
                        // read.
                        rv_post.layoutManager?.scrollToPosition(profileArgs.startPosition)
                    }
                }
                else -> messageView.setLoadingState(it)
            }
        }
    }

    private fun observePostActions() {
        // Acts only on finished results: a success posts PostsChanged on AppEventBus, the exact
        // message "Post not found." opens the unavailable dialog, and any other failure is
        // ignored.
        viewModel.rateResult.observe(this) { setLabel ->
            if (setLabel.isDone()) {
                if (setLabel.success) {
                    notifyPostsChanged()
                } else if (setLabel.message == "Post not found.") {
                    val postId = setLabel.data ?: 0L
                    showContentNotAvailableDialog(postId)
                }
            }
        }
        // Block, delete and report results share one handler because each removes a post from the
        // list.
        viewModel.blockResult.observe(this) { setLabel -> handlePostRemoval(setLabel) }
        viewModel.deleteResult.observe(this) { setLabel -> handlePostRemoval(setLabel) }
        viewModel.reportResult.observe(this) { setLabel -> handlePostRemoval(setLabel) }
        viewModel.highlightAddResult.observe(this) { setLabel ->
            handleHighlightResult(setLabel, true)
        }
        viewModel.highlightRemoveResult.observe(this) { setLabel ->
            handleHighlightResult(setLabel, false)
        }
    }

    private fun notifyPostsChanged() {
        app.AppEventBus.post(app.AppEvent.PostsChanged)
    }

    // The dialog cannot be dismissed by tapping outside, and both the close and OK actions remove
    // the post before dismissing, so the missing post leaves the list either way.
    private fun showContentNotAvailableDialog(postId: Long) {
        InfoDialog.newInstance().run {
            setTitleText(LykaBaseApplication.application.resources
                    .getString(R.string.dialog_title_content_not_available))
            setMessageText(LykaBaseApplication.application.resources
                    .getString(R.string.dialog_message_content_remove))
            setPositiveText(LykaBaseApplication.application.resources
                    .getString(R.string.dialog_positive_ok))
            setDismissible(false)
            setOnCloseClick {
                removePost(postId)
                dismiss()
            }
            setOnPositiveClick {
                removePost(postId)
                dismiss()
            }
            showIn(supportFragmentManager)
        }
    }

    // Runs only on finished results; a success removes the post and shows the server message or a
    // default text, "Post not found." opens the dialog, and any other failure still removes the
    // post and shows the message as a failure.
    private fun handlePostRemoval(setLabel: ActionResult<Long>) {
        if (setLabel.isDone()) {
            // A result without data gives post id 0.
            val postId = setLabel.data ?: 0L
            when (setLabel.success) {
                true -> {
                    removePost(postId)
                    ToastHelper.show(this@ProfilePostActivity,
                            setLabel.message ?: getString(R.string.success_post_hidden),
                            ToastHelper.Type.SUCCESS)
                }
                else -> {
                    when (setLabel.message) {
                        "Post not found." -> {
                            showContentNotAvailableDialog(postId)
                        }
                        else -> {
                            removePost(postId)
                            ToastHelper.show(this, setLabel.message,
                                    ToastHelper.Type.FAILED)
                        }
                    }
                }
            }
            // The loading dialog is hidden and RESULT_OK is set on every finished result, success
            // or failure, so the caller is told the list may have changed.
            LoadingDialog.hide()
            setResult(Activity.RESULT_OK)
            // An empty list leaves the screen through onBackPressed; any other count keeps it
            // open.
            when (messageView.itemCount) {
                0 -> onBackPressed()
            }
        }
    }

    // value is true for adding a highlight and false for removing one; a failure only hides the
    // loading dialog.
    private fun handleHighlightResult(setLabel: ActionResult<Long>, value: Boolean) {
        if (setLabel.isDone()) {
            val postId = setLabel.data ?: 0L
            when (setLabel.success) {
                true -> {
                    // The highlight is applied at once and applied again when OK is pressed in the
                    // dialog.
                    messageView.setHighlight(postId, value)
                    when {
                        value -> showHighlightDialog(getString(R.string.label_success),
                                getString(R.string.highlight_add_successful_msg),
                                value, postId)
                        else -> showHighlightDialog(getString(R.string.highlight_remove_successful_title),
                                getString(R.string.highlight_remove_successful_msg),
                                value, postId)
                    }
                }
                false -> {}
            }
            LoadingDialog.hide()
            when (messageView.itemCount) {
                0 -> onBackPressed()
            }
        }
    }

    private fun showHighlightDialog(
            title: String, message: String, value: Boolean, postId: Long
    ) {
        InfoDialog.newInstance().run {
            setTitleText(title)
            setMessageText(message)
            // With the close button hidden, OK is the only button the dialog shows.
            setShowCloseButton(false)
            setPositiveText(this@ProfilePostActivity.getString(android.R.string.ok))
            setOnPositiveClick {
                messageView.setHighlight(postId, value)
            }
            setPositiveColor(R.color.blue_1)
            showIn(supportFragmentManager)
        }
    }

    // Builds the adapter's list without postId and hands it to the view model, so the removal
    // reaches the screen through the pagedPosts observer rather than through the adapter directly.
    private fun removePost(postId: Long) {
        viewModel.updatePreLoadedPost(messageView.getPostsExcluding(postId))
    }

    // The adapter builds the replacement list from the edited post, and the view model republishes
    // it.
    private fun updatePost(post: Post) {
        viewModel.updatePreLoadedPost(
                messageView.getPostsById(post)
        )
    }

    // Back always reports RESULT_OK and finishes after any shared-element transition.
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        supportFinishAfterTransition()
    }

    // Returns this activity as the context the RateEventSink callers use.
    override fun getActivity(): Context = this

    // A non-empty reference sorts posts in the view model instead of sending a rating; for example
    // reference null or "" calls ratePost and passes onSuccess through.
    override fun onPostRated(postId: Long, ownerId: Long, rate: Int, reference: String?, message: String?,
                        onSuccess: () -> Unit) {
        if (!reference.isNullOrEmpty()) {
            viewModel.sortPosts(reference, postId, ownerId, rate)
        } else {
            viewModel.ratePost(postId, ownerId, rate, reference, message, onSuccess)
        }
    }

    // The outcome arrives through blockResult and is handled by handlePostRemoval.
    override fun hidePost(postId: Long) {
        viewModel.blockPost(postId)
    }

    override fun deletePost(postId: Long) {
        viewModel.deletePost(postId)
    }

    override fun reportPost(postId: Long) {
        viewModel.reportPost(postId)
    }

    // Goes straight to the adapter with no view model call.
    override fun onUltraRate(reference: String, ultraRate: UltraRate) {
        messageView.updateUltraRate(reference, ultraRate)
    }

    override fun setPostHighlight(postId: Long, add: Boolean) {
        viewModel.toggleHighlight(postId, add)
    }

    // Only RESULT_OK is handled, and request codes 1009 and 1016 are the only ones acted on.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                1009 -> {
                    // A missing post extra does nothing and leaves the result unchanged.
                    val post = data?.extras?.getParcelable<Post>("post_Data")
                    post?.let {
                        setResult(Activity.RESULT_OK)
                        updatePost(it)
                    }
                }
                1016 -> {
                    // A missing edited post falls back to an empty Post(), and a missing status
                    // counts as false, which shows the failure toast.
                    val editedData = data?.extras?.getParcelable<Post>("EXTRA_POST_DATA")
                            ?: Post()
                    val status = data?.extras?.getBoolean("EXTRA_DATA_STATUS") ?: false
                    when {
                        status -> {
                            DebugLog.d(TAG, "editedData:: $editedData")
                            updatePost(editedData)
                            setResult(Activity.RESULT_OK)
                            ToastHelper.show(
                                    this@ProfilePostActivity,
                                    getString(R.string.social_edit_post_success_msg),
                                    ToastHelper.Type.SUCCESS)
                        }
                        else -> ToastHelper.show(
                                this@ProfilePostActivity,
                                getString(R.string.something_went_wrong_error_message),
                                ToastHelper.Type.FAILED)
                    }
                }
            }
        }
    }

    // Before super.attachBaseContext, the application context of newBase, two strings decoded from
    // STRING_TABLE and a fixed int are passed by reflection to a method on an instance from a
    // runtime-resolved class; a null newBase skips this.
    override fun attachBaseContext(newBase: Context?) {
        val appContext = newBase?.applicationContext
        if (appContext != null) {
            // Hands the application context to a class resolved at runtime
            val guard: Any? = try {
                (ClassLookup.find(View.resolveSizeAndState(0, 0, 0) + 178,
                        (-1 - TextUtils.indexOf("", '0', 0)).toChar(), Color.green(0) + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Unwraps the reflective failure the same way as the lifecycle hooks.
                throw e.cause ?: e
            }
            val table = STRING_TABLE
            val seed = table[188].toShort()
            val first = decodeString(seed.toInt(), (seed.toInt() or 0xdd).toShort().toInt(), table[188].toShort())
            val tableAgain = STRING_TABLE
            val second = decodeString(175, tableAgain[188].toInt(), tableAgain[71].toShort())
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = second
                args[1] = first
                args[0] = appContext
                val classIndex = ExpandableListView.getPackedPositionType(0L) + 144
                val classKey = KeyEvent.normalizeMetaState(0).toChar()
                val uptimeMillis = SystemClock.uptimeMillis()
                (ClassLookup.find(classIndex, classKey,
                        35 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)) as Class<*>)
                        .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType)
                        .invoke(guard, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The base context is attached only after the reflective call returns; an exception thrown
        // above stops the attach.
        super.attachBaseContext(newBase)
    }

    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG = ProfilePostActivity::class.java.simpleName

        const val STRING_TABLE_ID = 233

        /**
         * Signed byte source read only by decodeString, which indexes into it by computed offsets.
         */
        @JvmField
        val STRING_TABLE = byteArrayOf(
            5, -76, -103, -105, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26,
            -38, 23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2,
            26, -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27,
            39, -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6,
            -27, 43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56,
            -16, 19, -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38,
            62, -49, 42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56,
            26, 13, -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49,
            -56, -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46,
            -52, -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8
        )

        /** Stores the post list for the user and builds the intent that opens ProfilePostActivity */
        fun newIntent(context: Context, user: User, title: String?,
                      posts: List<Post>, startPos: Int, id: Long, type: Int, category: Category): Intent {
            // The post list goes into ProfilePostCache under user.id rather than into the Intent,
            // so only the user id travels as an extra. Opening this screen twice for the same user
            // before the first reads it overwrites the earlier entry.
            ProfilePostData().also { storeForUser ->
                storeForUser.user = user
                storeForUser.category = category
                storeForUser.posts = posts
                storeForUser.startPosition = startPos
                // The id argument becomes the stored page, which profileArgs later copies into the
                // activity's page field.
                storeForUser.page = id
                storeForUser.type = type
                ProfilePostCache.save(user.id, storeForUser)
            }
            // The extra keys must match the ones read by the lazy properties and profileArgs.
            return Intent(context, ProfilePostActivity::class.java).apply {
                putExtra("USERNAME_KEY", user.username)
                putExtra("USER_ID", user.id)
                putExtra("TITLE_KEY", title)
            }
        }

        /** Decodes a string out of STRING_TABLE */
        private fun decodeString(lengthKey: Int, offsetKey: Int, seed: Short): String {
            // The output has 180 minus lengthKey bytes; the first byte comes from the seed, and
            // each later byte is the previous value minus the next table byte minus 5, starting
            // from index 225 minus offsetKey.
            var current = 101 - seed * 2
            val size = 180 - lengthKey
            val table = STRING_TABLE
            var index = 224 - offsetKey
            val bytes = ByteArray(size)
            var pos = 0
            if (table == null) {
                current = index + -size - 5
            }
            while (true) {
                index++
                val next = pos + 1
                bytes[pos] = current.toByte()
                if (next == size) {
                    break
                }
                current = current + -table[index] - 5
                pos = next
            }
            // ISO-8859-1 maps each byte to exactly one character, so the string length equals
            // size.
            return String(bytes, Charsets.ISO_8859_1)
        }
    }

    // Each of these three overrides returns the superclass result unchanged.
    override fun getResources(): Resources = super.getResources()

    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context = super.getBaseContext()

    // Layout that BaseActivity inflates for this screen; the synthetic view references above
    // resolve against it.
    override fun layoutId(): Int = R.layout.activity_profile_post

}
