/*
 * Shows another user's profile. The activity reads a User from its launch extras, hands it to a
 * profile fragment, and sets up a title bar whose background fades in as the fragment's header
 * scrolls. It also wires back, copy-username and report/block actions. SettingsViewModel holds the
 * current user and follow state, which setupHeader, the option button and saveResult all read.
 * Report and block go through a bottom-sheet menu, a confirmation dialog, a network check, a
 * loading dialog and a view-model call. The lifecycle overrides call methods on classes looked up
 * at runtime through ClassResolver, using names rebuilt by decode, before deferring to the
 * superclass.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import com.belsarel.R
import com.belsarel.android.settings.viewmodel.SettingsViewModel
import com.belsarel.core_lib.model.User
import com.belsarel.lib.widget.LykaFollowUserButton
import com.belsarel.service.repository.wallet.SendGemResponse
import common.OptionsBottomSheetDialog
import common.PopupMenuItem
import java.util.ArrayList
import kotlin.math.abs

/**
 * onUserUpdated answers ProfileContract and onSent answers GemSendConfirmationDialog.Callback;
 * both rely on viewModel already holding the user set in onViewReady.
 */
class ProfileActivity : BaseProfileActivity(), ProfileContract, GemSendConfirmationDialog.Callback {

    companion object {
        private const val TAG_NAME = "ProfileActivity"
        const val TAG_ID = 35

        @JvmField
        val STRING_TABLE = byteArrayOf(
            106, 17, 13, 49, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13, -3,
            29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22, 2,
            45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36, 24,
            -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14, -52,
            -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1, 14,
            -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24,
            -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47,
            15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61,
            -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2,
            1, -3, -24, 6, -11, -4, 6, -9, -1, -8
        )

        /**
         * A null id is stored as 0L; the User is put under the "user" key, the same key
         * onViewReady reads back.
         */
        fun newIntent(context: Context, id: Long?, username: String?, merchant: Boolean): Intent {
            val bundle = Bundle()
            val mUser = User()
            mUser.id = id ?: 0L
            mUser.username = username
            mUser.isMerchant = merchant
            bundle.putParcelable("user", mUser)
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }

        // Rebuilds a string from the delta-encoded bytes of STRING_TABLE.
        private fun decode(index: Int, seed: Short, length: Short): String {
            val table: ByteArray? = STRING_TABLE
            val first = 101 - seed * 2
            var position = index + 4
            var current = length + 5
            val result = ByteArray(current)
            var delta: Int
            val size: Int
            var written: Int
            if (table == null) {
                delta = position
                size = current
                written = 0
            } else {
                written = 1
                result[0] = first.toByte()
                if (written == current) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string has as many
                    // chars as the result array has bytes.
                    return String(result, Charsets.ISO_8859_1)
                }
                delta = table[position].toInt()
                size = current
                current = first
            }
            while (true) {
                position++
                current = current - delta - 5
                result[written++] = current.toByte()
                if (written == size) {
                    break
                }
                delta = table!![position].toInt()
            }
            return String(result, Charsets.ISO_8859_1)
        }
    }

    /**
     * Hits are served from the map; a lookup that returns null is not stored, so a missing id is
     * searched again on every call.
     */
    val viewCache = mutableMapOf<Int, View>()
    private val viewModel: SettingsViewModel by viewModels()
    /**
     * Read once on first use; absent extras or key give false. saveResult uses it to choose
     * between JSON and Parcelable for the returned user.
     */
    private val fromExplore: Boolean by lazy {
        intent.extras?.getBoolean("fromExplore") ?: false
    }

    override val layoutId: Int
        get() = R.layout.activity_visiting_profile

    override fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    override fun onViewReady() {
        prepareScreen()
        val extras = intent?.extras
        // A launch without a "user" extra still proceeds with an empty User, so later code must
        // tolerate blank fields.
        val user: User = extras?.getParcelable<User>("user") ?: User()
        viewModel.user = user
        // Preview mode shows the preview overlay, hides the options button and stops the title
        // from copying the username. The options button is also hidden when the view model reports
        // the user as followed.
        val isPreview = extras?.getBoolean("isPreview") ?: false
        (findCachedViewById(R.id.flPreview) as FrameLayout).isVisible = isPreview
        (findCachedViewById(R.id.optionBTN) as ImageView).isVisible = !isPreview && !viewModel.following
        (findCachedViewById(R.id.mainTitleTextView) as TextView).isClickable = !isPreview

        // The listener derives the title bar's alpha from the header's scroll position; for
        // example, y = -150 with a scroll range of 300 gives abs(-0.5 * -255) = 127.5, which toInt
        // makes 127.
        replaceFragment(
            app.ProfileFragment.newInstance(
                user = user,
                onOffsetChangedListener = { layout, _ ->
                    // Fade the title bar in as the header collapses.
                    val alpha = abs(layout.y / layout.totalScrollRange * -255)
                    (findCachedViewById(R.id.titleParentLinearLayout) as LinearLayout).setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                            ContextCompat.getColor(getContext(), R.color.headerColor),
                            alpha.toInt()
                        )
                    )
                }
            )
        )

        (findCachedViewById(R.id.backButtonImageView) as ImageView).setOnSingleClickListener {
            onBackPressed()
        }
        (findCachedViewById(R.id.mainTitleTextView) as TextView).setOnSingleClickListener {
            copyUsername()
        }

        (findCachedViewById(R.id.optionBTN) as ImageView).setOnSingleClickListener {
            showBlockMenu()
        }

        // Runs after the fragment is placed and the listeners are attached, so the title and
        // follow button reflect the user just stored in the view model.
        setupHeader(isPreview)
    }

    public override fun onResume() {
        // The activity's base context is tried first; only when it is null is a context fetched
        // through a static method on a class whose name is rebuilt by decode.
        var context: Context? = getBaseContext()
        if (context == null) {
            val index = (TAG_ID or 0x90).toShort()
            val holder = Class.forName(decode(index.toInt(), STRING_TABLE[41].toShort(), STRING_TABLE[11].toShort()))
            context = holder.getMethod(decode(204, STRING_TABLE[105].toShort(), STRING_TABLE[2].toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            // The application context is passed on rather than the activity, so the callee
            // receives a context that outlives this screen.
            context = context.applicationContext
        }
        if (context != null) {
            // Runtime hooks resolved by reflection.
            val service: Any? = try {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(
                    (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 177,
                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    25 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflective invoke wraps the callee's exception, so the cause is rethrown to
                // surface the real failure; the wrapper is rethrown only when it has no cause.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                val bitsOffset = ImageFormat.getBitsPerPixel(0) + 145
                val marker = Color.argb(0, 0, 0, 0).toChar()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassResolver.resolve(
                    bitsOffset,
                    marker,
                    (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 33
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(service, context)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // The hooks run before super.onResume, and analytics records the screen only after the
        // superclass has resumed.
        super.onResume()
        Analytics.trackScreen("Profile", "Profile Detail")
    }

    public override fun onPause() {
        var context: Context? = getBaseContext()
        if (context == null) {
            val index = (TAG_ID or 0x90).toShort()
            val holder = Class.forName(decode(index.toInt(), STRING_TABLE[41].toShort(), STRING_TABLE[11].toShort()))
            context = holder.getMethod(decode(204, STRING_TABLE[105].toShort(), STRING_TABLE[2].toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        // This mirrors onResume, but resolves a different class and calls a method named "value"
        // with the context before super.onPause.
        if (context != null) {
            // Runtime hooks resolved by reflection.
            val service: Any? = try {
                val cacheOffset = 178 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val marker = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(
                    cacheOffset,
                    marker,
                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(
                    145 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                    TextUtils.getOffsetAfter("", 0).toChar(),
                    View.resolveSizeAndState(0, 0, 0) + 34
                ) as Class<*>).getMethod("value", Context::class.java).invoke(service, context)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        super.onPause()
    }

    public override fun attachBaseContext(context: Context?) {
        // At this point super.attachBaseContext has not run yet, so getBaseContext would still be
        // null; the incoming context is used instead.
        val applicationContext: Context? = context?.applicationContext
        if (applicationContext != null) {
            // Runtime hooks resolved by reflection.
            val service: Any? = try {
                val greenOffset = 178 - Color.green(0)
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    greenOffset,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                    24 - KeyEvent.getModifierMetaStateMask().toByte()
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val seedIndex = STRING_TABLE[188].toShort()
            val seed = seedIndex.toByte()
            // Both strings are rebuilt by decode from STRING_TABLE; the first uses a table byte as
            // both its start index and its seed.
            val firstValue = decode(seedIndex.toInt(), seed.toShort(), (seed.toInt() or 0xaf).toShort())
            val secondValue = decode(221, STRING_TABLE[71].toShort(), STRING_TABLE[188].toShort())
            try {
                // The slots are filled to match the reflected signature (Context, String, String,
                // int); the spread operator passes them as separate arguments.
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = secondValue
                args[1] = firstValue
                args[0] = applicationContext
                val minVolume = AudioTrack.getMinVolume()
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                (ClassResolver.resolve(
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 144,
                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar(),
                    34 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(service, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // The superclass is attached only after the reflective call, and is skipped by nothing: a
        // null context also reaches it.
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        saveResult()
        super.onBackPressed()
    }

    private fun setupHeader(isPreview: Boolean) {
        // The title is filled only when a user is present; the follow button appears in preview or
        // when the user is not yet followed.
        viewModel.user?.let { setTitleUser(findCachedViewById(R.id.mainTitleTextView) as TextView, it) }
        val followBTN = findCachedViewById(R.id.followBTN) as LykaFollowUserButton
        if (isPreview || !viewModel.following) {
            followBTN.visibility = View.VISIBLE
            followBTN.setFragmentManager(supportFragmentManager)
            followBTN.setFromProfilePage(true)
            followBTN.setUser(viewModel.user, isPreview)
        } else {
            followBTN.visibility = View.GONE
        }
    }

    private fun copyUsername() {
        // Copies the text currently shown in the title view, not the username field of the User.
        val textView = findCachedViewById(R.id.mainTitleTextView) as TextView
        Utils.copyToClipboard(
            this,
            "username",
            textView.text,
            getString(R.string.profile_username_copied)
        )
    }

    private fun showBlockMenu() {
        // Without a user, no menu is shown. Item ids 1 and 2 are matched in the listener below;
        // any other id is ignored.
        val user = viewModel.user ?: return
        val items = ArrayList<PopupMenuItem>()
        val reportItem = PopupMenuItem(1, getString(R.string.profile_report))
        reportItem.setIcon(R.drawable.icon_popup_report)
        reportItem.setTextColor(R.color.red)
        items.add(reportItem)
        val blockItem = PopupMenuItem(2, getString(R.string.profile_block))
        blockItem.setIcon(R.drawable.icon_popup_block)
        blockItem.setTextColor(R.color.red_text)
        items.add(blockItem)
        val dialog = OptionsBottomSheetDialog.newInstance()
        dialog.setItems(items)
        dialog.setOnItemSelectedListener { id ->
            if (id == 1) {
                showReportConfirmation(user)
            } else if (id == 2) {
                showBlockConfirmation(user)
            }
        }
        dialog.showDialog(supportFragmentManager)
    }

    private fun showReportConfirmation(user: User) {
        val dialog = ConfirmationDialog.newInstance()
        dialog.setTitle(String.format(getString(R.string.profile_report_confirm_title), user.username))
        dialog.setMessage(getString(R.string.profile_report_confirm_message))
        dialog.setPositiveText(getString(R.string.profile_report_confirm_ok))
        // The report is sent only when the user confirms; dismissing the dialog does nothing.
        dialog.setOnConfirm { reportUser(user) }
        dialog.show(supportFragmentManager)
    }

    private fun reportUser(user: User) {
        // Without a network, no request is made and only a failure toast is shown. Otherwise the
        // loading dialog can be cancelled, and the callback dismisses it before showing the server
        // message.
        if (Utils.isNetworkAvailable(this)) {
            LoadingDialog.show(getContext(), getString(R.string.profile_reporting), false)
            LoadingDialog.setCancelable(true)
            viewModel.reportUser(user.id) { success, message ->
                LoadingDialog.dismiss()
                if (success) {
                    StatusToast.show(getContext(), message, StatusToast.Type.SUCCESS)
                } else {
                    StatusToast.show(getContext(), message, StatusToast.Type.FAILED)
                }
            }
        } else {
            StatusToast.show(
                getContext(),
                getString(R.string.error_no_internet_connection),
                StatusToast.Type.FAILED
            )
        }
    }

    private fun showBlockConfirmation(user: User) {
        val dialog = ConfirmationDialog.newInstance()
        dialog.setTitle(String.format(getString(R.string.profile_block_confirm_title), user.username))
        dialog.setMessage(getString(R.string.profile_block_confirm_message))
        dialog.setPositiveText(getString(R.string.profile_block_confirm_ok))
        dialog.setOnConfirm { blockUser(user) }
        dialog.show(supportFragmentManager)
    }

    private fun blockUser(user: User) {
        if (Utils.isNetworkAvailable(this)) {
            LoadingDialog.show(getContext(), getString(R.string.profile_blocking), false)
            LoadingDialog.setCancelable(true)
            // The callback's middle value is ignored; only success and message decide which toast
            // is shown.
            viewModel.blockUser(user) { success, _, message ->
                LoadingDialog.dismiss()
                if (success) {
                    StatusToast.show(getContext(), message, StatusToast.Type.SUCCESS)
                } else {
                    StatusToast.show(getContext(), message, StatusToast.Type.FAILED)
                }
            }
        } else {
            StatusToast.show(
                getContext(),
                getString(R.string.error_no_internet_connection),
                StatusToast.Type.FAILED
            )
        }
    }

    /**
     * When the view model has no user, setResult is never called and the caller gets the default
     * cancelled result. Callers must read "user_Data" as a JSON string when fromExplore was set,
     * and as a Parcelable otherwise.
     */
    private fun saveResult() {
        val intent = Intent()
        val bundle = Bundle()
        viewModel.user?.let { user ->
            if (fromExplore) {
                bundle.putString("user_Data", JsonConverter.of(user).toJson())
            } else {
                bundle.putParcelable("user_Data", user)
            }
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
        }
    }

    override fun onUserUpdated(user: User) {
        viewModel.user = user
        // Passing false drops preview handling, so after an update the follow button shows only
        // when the user is not followed.
        setupHeader(false)
        (findCachedViewById(R.id.optionBTN) as ImageView).visibility =
            if (viewModel.following) View.GONE else View.VISIBLE
    }

    override fun onSent(user: User, amount: String, response: SendGemResponse) {
        if (response.status) {
            val referenceId = response.data?.referenceId
            if (referenceId != null && user != null && referenceId.isNotEmpty()) {
                GemSentDialog.newInstance(user, amount.toDouble(), referenceId)
                    .show(supportFragmentManager, GemSentDialog.TAG)
            }
        } else {
            StatusToast.show(this, getString(R.string.error_something_went_wrong), StatusToast.Type.FAILED)
            GemErrorDialog.newInstance(user ?: User())
                .show(supportFragmentManager, GemErrorDialog.TAG)
        }
    }
}
