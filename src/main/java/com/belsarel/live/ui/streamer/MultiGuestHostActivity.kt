/*
 * Runs the host side of a multi-guest live stream: it builds the camera preview and stream
 * manager, creates the room, and reacts to guest, host, viewer and chat events by updating the
 * seat layout and chat list. A view model holds the stream configuration, timers, ratings, counts
 * and blocked or muted users; its LiveData results come back through the observers and are turned
 * into stream messages, dialogs or UI changes. onCreate must inject dependencies before the view
 * model is first read, and must create the stream manager before prepareStream runs, because every
 * later call goes through that nullable manager. Ending is routed through endStream, from the
 * panel button, back key, timer, multiple-login event or local broadcast.
 */
package com.belsarel.live.ui.streamer

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.Toast
import android.widget.ExpandableListView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveStreamConfiguration
import com.belsarel.live.ui.menus.ReportMenuDialog
import com.belsarel.live.ui.multiguest.MultiGuestLayout
import com.belsarel.live.ui.viewerlist.ViewerListDialog
import com.belsarel.live.utils.parser.CustomMessageData
import com.belsarel.ultrarate.model.UltraRate

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_multiguest_host.*

import common.AppLogger
import common.BaseLiveActivity
import o.BlockState as BlockUserResult
import common.ChatListener as ChatEventListener
import common.CommentInputDialog as ChatInputDialog
import common.BottomPagerAdapter as ChatPagerAdapter
import o.UploadState as CreateStreamResult
import o.UploadStep as CreateStreamStatus
import common.GuestInfo
import common.GuestSeat
import o.HostInfo
import o.LiveInviteListDialog as InviteGuestDialog
import app.ChatAdapter as LiveChatAdapter
import o.LiveStreamManager
import common.MultiGuestRoomListener
import common.MultiStreamType
import app.OptionsMenuDialog as OptionsBottomSheet
import common.ProtectedClassLoader
import o.RequestState
import o.RoomInfo
import common.StreamErrorCode
import o.StreamHostViewModel
import app.LiveViewModelFactory as StreamHostViewModelFactory
import common.StreamStateListener
import common.StreamStatistics
import app.CountdownState as StreamTimeStatus
import o.StreamerPanelAdapter
import com.belsarel.live.ui.streamer.UltraRateController as UltraRateAnimator
import o.UserInfoCallback
import common.UserProfileDialog
import common.ViewPagerSync
import app.ViewerInfo
import common.formatCount
import o.MessageSound
import common.setDebouncedClickListener
import common.showConfirmDialog
import common.showMessageDialog

import sg.galreno.lib.core.model.Resolution
import sg.galreno.lib.core.model.chat.ChatMessage
import sg.galreno.lib.core.model.chat.ChatMessageModel
import sg.galreno.lib.streaming.manager.BlsLiveStreamManager

/**
 * Each lifecycle override that begins with reflective helper calls (attachBaseContext, onCreate,
 * onResume, onPause) finishes those calls before its super call, so an exception from the helper
 * is rethrown and stops the lifecycle step.
 */
class MultiGuestHostActivity : BaseLiveActivity(R.layout.activity_multiguest_host) {

    /**
     * Supplies the view model. It is only set by the inject call in onCreate, so reading viewModel
     * any earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var streamHostViewModelFactory: StreamHostViewModelFactory

    private val multiStreamName = "demoMultiStream"
    /**
     * Log tag used when building a local chat message fails in showLocalMessage.
     */
    private val multiguestHostActivityTag: String = "MultiguestHostActivity"

    /**
     * Created in setupStreamManager only when the camera preview view exists. Every caller uses a
     * safe call, so before creation, or without a preview, those stream actions do nothing.
     */
    internal var liveStreamManager: BlsLiveStreamManager? = null
    private var glSurfaceView: GLSurfaceView? = null
    private var ultraRateAnimator: UltraRateAnimator? = null
    /**
     * Holds the pending 3-second timer that hides the swipe hint. It is disposed when the user
     * leaves page 0 before the timer fires.
     */
    private var disposable: Disposable? = null
    /**
     * Kept so that onDestroy can unregister the same instance registered in onCreate.
     */
    private var receiver: BroadcastReceiver? = null

    companion object {
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(68, -6, 79, 48, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13,
            -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22,
            2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36,
            24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14,
            -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1,
            14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24,
            -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47,
            15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61,
            -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2,
            1, -3, -24, 6, -11, -4, 6, -9, -1, -8)
        const val DECODE_CONSTANT = 216

        /**
         * Puts the configuration into the intent under "stream_config", the same key onCreate
         * reads back into the view model. The cast to Parcelable means the configuration must
         * implement it.
         */
        fun start(context: Context, config: LiveStreamConfiguration) {
            val intent = Intent(context, MultiGuestHostActivity::class.java)
            intent.putExtra("stream_config", config as Parcelable)
            context.startActivity(intent)
        }

        // Decodes a string out of ENCODED_STRINGS.
        private fun decode(b: Byte, s: Short, i: Int): String {
            // Reading starts at table position s + 4, and the first output byte is b * 2 + 57. The
            // output length is 180 - i, so i = 154 gives 26 bytes.
            var index = s + 4
            var current = b * 2 + 57
            val table: ByteArray? = ENCODED_STRINGS
            val length = 180 - i
            val decoded = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                current = index + -current - 5
                position = -1
            }
            position++
            decoded[position] = current.toByte()
            while (position != last) {
                index++
                current = current + -table!![index] - 5
                position++
                decoded[position] = current.toByte()
            }
            // Each byte is read as unsigned (0..255) and mapped straight to a char, so no charset
            // decoding is involved.
            return String(CharArray(decoded.size) { (decoded[it].toInt() and 0xff).toChar() })
        }
    }

    /**
     * Chat list adapter shared by the incoming and outgoing chat paths and by the bottom pager.
     * Its toAdapterModel result type decides whether a message is dropped (-2), animated as an
     * UltraRate (-1) or shown.
     */
    private val guestListProvider by lazy { LiveChatAdapter(ArrayList(), GuestSelectedHandler(this)) }
    /**
     * Top pager adapter with the streamer panel. Tapping a user opens the profile dialog, whose
     * more button leads to the report and block options.
     */
    private val hostPanelAdapter = StreamerPanelAdapter(userInfoCallback = object : UserInfoCallback {
        override fun onUserInfo(userInfo: UserInfo) {
            UserProfileDialog.show(supportFragmentManager, userInfo,
                onMessageClick = { },
                onMoreClick = { showUserOptions(userInfo) })
        }
    })
    /**
     * Bottom pager adapter wrapping the chat list. Its callback opens the chat input dialog.
     */
    private val guestPagerAdapter = ChatPagerAdapter(guestListProvider) { showChatInput() }
    /**
     * Lazy, so the ViewModelProvider lookup waits until first use, which comes after injection in
     * onCreate.
     */
    private val viewModelHolder by lazy { createViewModel() }
    private fun createViewModel() = ViewModelProvider(this,
        streamHostViewModelFactory
    ).get(StreamHostViewModel::class.java)
    val viewModel: StreamHostViewModel get() = viewModelHolder

    /**
     * isRaised selects the bottom_pager_margin dimension; otherwise dimen_8 is used.
     */
    override fun updateBottomPagerMargin(isRaised: Boolean) {
        val margin = if (isRaised)
            resources.getDimensionPixelSize(R.dimen.bottom_pager_margin)
        else
            resources.getDimensionPixelSize(R.dimen.dimen_8)
        (bottomLayoutViewPager.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = margin
        // The bottom margin is changed on the existing params object in place, so a layout pass is
        // requested explicitly for the change to show.
        bottomLayoutViewPager.requestLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reflective calls into the helper class resolved by ProtectedClassLoader.
        var appContext: Context? = baseContext
        if (appContext == null) {
            // When no base context exists yet, a Context is fetched from a static no-argument
            // method on a class whose names come from decode.
            appContext = Class.forName(decode((-ENCODED_STRINGS[191]).toByte(), 178.toShort(), 154))
                .getMethod(decode(ENCODED_STRINGS[11], 203.toShort(), 162))
                .invoke(null) as Context?
        }
        // The helper calls below always work with the application context, never the activity
        // itself.
        appContext = appContext?.applicationContext
        if (appContext != null) {
            // Loads a class through ProtectedClassLoader with arguments built from platform calls,
            // then calls its static no-argument ClientTransaction method to get the helper
            // instance used by the second call.
            val helper: Any? = try {
                val offset = View.getDefaultSize(0, 0) + 178
                val length = PointF.length(0.0f, 0.0f)
                (ProtectedClassLoader.loadClass(offset,
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflective invoke wraps exceptions in InvocationTargetException; rethrowing the
                // cause surfaces the helper's own exception. A failure here aborts onCreate before
                // super.onCreate.
                throw e.cause ?: e
            }
            // The two decoded strings are passed, with the fixed integer, to the helper's
            // TargetApi method below.
            val first = decode(ENCODED_STRINGS[71], ENCODED_STRINGS[206].toShort(), ENCODED_STRINGS[188].toInt())
            val seed = ENCODED_STRINGS[188]
            val second = decode(seed, (seed.toInt() or 0xdc).toShort(), 175)
            // Calls TargetApi on the helper from the first block with the application context, the
            // two decoded strings and a fixed integer. A null helper is passed through as the
            // receiver, which works only for a static method.
            try {
                val uptimeMillis = SystemClock.uptimeMillis()
                (ProtectedClassLoader.loadClass(
                    (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 143,
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                    34 - TextUtils.indexOf("", "", 0, 0)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(helper, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Runs only after the helper calls complete without throwing.
        super.onCreate(savedInstanceState)
        // Injection must precede the first viewModel access below.
        LiveStreamManager.getComponent().inject(this)

        // Marks a live session as active and registers this activity with the tracker. onDestroy
        // clears the flag.
        LiveStreamManager.setLiveActive(true)
        LiveStreamManager.activityTracker.attach(this)

        // Registered before any stream exists, so an end or PiP broadcast can arrive while the
        // stream is still being prepared; endStream then relies on the null-safe manager call.
        registerLiveReceiver()

        // The configuration is stored first because the layout choice and prepareStream read it
        // back.
        viewModel.setStreamConfiguration(intent?.getParcelableExtra<LiveStreamConfiguration>("stream_config"))
        setupHostInfo()

        val currentStreamConfetion = viewModel.getStreamConfiguration()
        // Room type two fills the whole parent. Other types keep their XML size, but after the
        // first layout pass the height is raised to multiguest_min_height if it came out smaller.
        if (currentStreamConfetion?.multiStreamType == MultiStreamType.ROOM_TYPE_TWO) {
            findViewById<MultiGuestLayout>(R.id.multiGuestLayout).layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        } else {
            // post waits until the view has been measured; height would read 0 before layout.
            findViewById<MultiGuestLayout>(R.id.multiGuestLayout).post {
                val multiGuestLayoutHeight = findViewById<MultiGuestLayout>(R.id.multiGuestLayout).height

                if (multiGuestLayoutHeight < resources.getDimensionPixelSize(R.dimen.multiguest_min_height)) {
                    findViewById<MultiGuestLayout>(R.id.multiGuestLayout).layoutParams.height = resources.getDimensionPixelSize(R.dimen.multiguest_min_height)
                }
            }
        }

        // Order matters: setupStreamManager must run before prepareStream, because prepareStream
        // does nothing while liveStreamManager is still null. The countdown overlay is added last,
        // so it sits above the existing views.
        resetViewerCount()
        setupObservers()
        setupStreamManager()
        prepareStream()
        showCountdown()

        // Both pagers open on page 1. Page 0 of the bottom pager shows the swipe hint.
        bottomLayoutViewPager.adapter = guestPagerAdapter
        bottomLayoutViewPager.currentItem = 1

        topLayoutViewPager.adapter = hostPanelAdapter
        topLayoutViewPager.currentItem = 1

        // Linked in both directions so that swiping either pager moves the other to the same
        // position.
        ViewPagerSync.link(bottomLayoutViewPager, topLayoutViewPager)
        ViewPagerSync.link(topLayoutViewPager, bottomLayoutViewPager)

        bottomLayoutViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Choosing page 0 shows the hint and schedules it to hide after 3 seconds on the main
            // thread. Leaving page 0 hides it at once and cancels the pending timer.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    guestPagerAdapter.getInfoViews()?.swipeHintTextView?.visibility = View.VISIBLE

                    disposable = Observable.timer(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { guestPagerAdapter.getInfoViews()?.swipeHintTextView?.visibility = View.GONE }

                } else {
                    guestPagerAdapter.getInfoViews()?.swipeHintTextView?.visibility = View.GONE

                    disposable?.dispose()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // Gives the UltraRate controller the container, animation, counter and amount views.
        // onMessageReceived drives it for each incoming rating.
        ultraRateAnimator = object : UltraRateAnimator(this, ultraRateContainerFrameLayout, liveUltrarateAnimation,
            ultraRateLinearLayout, liveUltrateCounter, ultrarateAmountAnimationTextView) {}
    }

    /**
     * Adds a full-screen CountdownView on top of the host layout and starts it right away.
     */
    private fun showCountdown() {
        val createMultiGuestHostView = CountdownView(this)
        multiGuestHostConstraintLayout.addView(createMultiGuestHostView)
        createMultiGuestHostView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        createMultiGuestHostView.startCountdown()
    }

    /**
     * Offers report and block in a bottom sheet. The chosen option is matched by its localized
     * label, so the two labels must be different strings.
     */
    internal fun showUserOptions(userInfo: UserInfo) {
        val list = listOf(OptionsBottomSheet.MenuOption(getString(R.string.action_report)), OptionsBottomSheet.MenuOption(getString(
            R.string.action_block)))
        OptionsBottomSheet.show(supportFragmentManager, userInfo.username, list) {
            when (it.optionName) {
                getString(R.string.action_report) -> {
                    // Reports with the numeric id from decodeUserId and the report_user_reasons
                    // array as the reason list.
                    ReportMenuDialog.show(supportFragmentManager,
                        getString(R.string.title_report_user),
                        LiveStreamManager.decodeUserId(userInfo.id).toLong(),
                        resources.getStringArray(R.array.report_user_reasons).toList())
                }

                getString(R.string.action_block) -> {
                    // Blocking waits for confirmation. The result comes back through
                    // getBlockState, and handleBlockResult then sends a block message on success.
                    showConfirmDialog(
                        getString(R.string.block_user_title),
                        getString(R.string.block_user_message),
                        actionText = getString(R.string.action_block),
                        onConfirm = { viewModel.blockUser(LiveStreamManager.decodeUserId(userInfo.id).toLong()) })
                }
            }
        }
    }

    /**
     * Runs the helper's ClientTransaction(Context) after obtaining the helper instance the same
     * way as onCreate, then starts the preview.
     */
    override fun onResume() {
        // Reflective calls into the helper class resolved by ProtectedClassLoader.
        var appContext: Context? = baseContext
        if (appContext == null) {
            appContext = Class.forName(decode((-ENCODED_STRINGS[191]).toByte(), 178.toShort(), 154))
                .getMethod(decode(ENCODED_STRINGS[11], 203.toShort(), 162))
                .invoke(null) as Context?
        }
        appContext = appContext?.applicationContext
        if (appContext != null) {
            val helper: Any? = try {
                val offset = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 178
                val key = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ProtectedClassLoader.loadClass(offset, key,
                    (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Unwraps the reflective wrapper so the helper's own exception propagates and
                // aborts onResume before super.onResume.
                throw e.cause ?: e
            }
            try {
                val offset = 144 - View.resolveSizeAndState(0, 0, 0)
                val key = View.getDefaultSize(0, 0).toChar()
                val maxVolume = AudioTrack.getMaxVolume()
                (ProtectedClassLoader.loadClass(offset, key,
                    35 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java).invoke(helper, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        // Called on every resume, so the camera restarts after returning from the background or
        // from the permission dialog.
        startPreviewIfPermitted()
    }

    /**
     * Configures the seat layout for the host and builds the stream manager. The stream and chat
     * listeners route stream state into the view model and chat messages into the chat adapter.
     */
    private fun setupStreamManager() {
        findViewById<MultiGuestLayout>(R.id.multiGuestLayout)?.setHostSide(true)
        findViewById<MultiGuestLayout>(R.id.multiGuestLayout)?.setOnActionListener(object : GuestSeat.OnActionListener {
            // Removing a guest needs confirmation; the confirmed call goes through the multi-guest
            // manager for that viewer id.
            override fun onRemoveGuest(view: View, viewerId: Int) {
                showConfirmDialog(
                    getString(R.string.multistream_remove_cohost_title),
                    getString(R.string.multistream_remove_cohost_message),
                    actionText = getString(R.string.multistream_remove_action),
                    onConfirm = { liveStreamManager?.getMultiGuestManager()?.removeGuest(viewerId) })
            }

            // An empty seat opens the invite dialog only when the manager's guests list has
            // entries. A null manager or an empty list ignores the tap.
            override fun onEmptySeatClick(view: View, viewerId: Int) {
                if (liveStreamManager?.getMultiGuestManager()?.guests.isNullOrEmpty()) return
                showInviteGuests(viewerId)
            }

            // Same rule as onEmptySeatClick: false when the manager or its guests list is null or
            // empty.
            override fun canInviteGuests(): Boolean {
                return !liveStreamManager?.getMultiGuestManager()?.guests.isNullOrEmpty()
            }

        })


        glSurfaceView = findViewById(R.id.cameraPreview)
        // Without a cameraPreview view no manager is created, and all stream features stay inert.
        glSurfaceView?.let {
            liveStreamManager = BlsLiveStreamManager.create(this, it).apply {
                this.setStreamListener(object : StreamStateListener {
                    override fun onStreamStarted(slug: String) {
                        hideLoading()
                    }

                    // The server slug is written back into the configuration before post creation
                    // and the session timer start, so both can read it.
                    override fun onStreamCreated(slug: String) {
                        viewModel.getStreamConfiguration()?.slug = slug
                        viewModel.startPostCreation()
                        viewModel.startSessionTimer()
                    }

                    // Errors, failures and normal ends all show the live-ended overlay, whose
                    // click finishes the activity.
                    override fun onStreamError(code: Int, message: String) {
                        showLiveEnded()
                    }

                    override fun onStreamFailed(type: Int, code: Int, message: String) {
                        // A FATAL code also finishes the activity. showLiveEnded still runs on the
                        // finishing activity.
                        if (code == StreamErrorCode.FATAL.code) {
                            finish()
                        }
                        showLiveEnded()
                    }

                    override fun onStreamEnded(code: Int, slug: String, statistics: StreamStatistics) {
                        showLiveEnded()
                    }

                    override fun onStatisticsUpdated(statistics: StreamStatistics) {
                    }

                    override fun onConnecting() {
                    }

                    override fun onStateCodeChanged(code: Int) {
                    }

                    override fun onStreamStopped(slug: String) {
                    }

                    override fun onViewerListUpdated(viewers: List<ViewerInfo>) {
                    }

                    override fun onReconnected() {
                    }

                    override fun onDurationUpdated(duration: Long) {
                    }

                    override fun onWarning(code: Int, message: String) {
                    }

                    override fun onViewerUpdated(viewer: ViewerInfo) {
                    }

                })
                this.setChatListener(object : ChatEventListener {
                    override fun onMultipleLogin() {
                        // Another login for the same account ends the stream. runOnUiThread moves
                        // the UI work to the main thread whatever thread delivers the callback.
                        runOnUiThread { endStream() }
                    }

                    // Every path returns false. Messages without a model or with adapter type -2
                    // are dropped, type -1 goes to the UltraRate path, muted senders are skipped,
                    // and everything else is added to the chat.
                    override fun onMessageReceived(chatMessage: ChatMessage): Boolean {
                        if (chatMessage.messageModel == null) {
                            return false
                        }
                        val definedMessageData = guestListProvider.toAdapterModel(chatMessage.messageModel!!)
                        if (definedMessageData.type == -2) {
                            return false
                        }
                        if (definedMessageData.type == -1) {
                            // The sender fields are copied onto the rating so that the animation
                            // can show who sent it; missing values become empty strings.
                            val ultraRateMessageData = definedMessageData.data as UltraRate
                            ultraRateMessageData.id = chatMessage.messageModel?.senderUserName ?: ""
                            ultraRateMessageData.username = chatMessage.messageModel?.senderDisplayName ?: ""
                            ultraRateMessageData.profilePictureUrl = chatMessage.messageModel?.senderAvatar ?: ""
                            val currentTotal = viewModel.getRatingCount().value
                            // Adds the amount to the running total, with a null amount counted as
                            // 0. A current total of 10.0 and an amount of 2.5 gives 12.5. If the
                            // total is still null, it becomes 0.0 and this amount is not counted.
                            viewModel.setRatingCount(if (currentTotal != null) (ultraRateMessageData.ratingAmount ?: 0.0) + currentTotal else 0.0)
                            ultraRateAnimator?.showUltraRate(ultraRateMessageData)
                            return false
                        }

                        // Muted users are matched by sender username against the view model's
                        // muted id list.
                        if (viewModel.getMutedUserIds().contains(chatMessage.messageModel?.senderUserName)) {
                            return false
                        }
                        addChatMessage(chatMessage)
                        return false
                    }

                    // Messages of adapter type -2 and -1 are not echoed into the chat. The model
                    // is converted once for each check.
                    override fun onMessageSent(chatMessage: ChatMessage, isUltrarateMessage: Int) {
                        if (chatMessage.messageModel == null || guestListProvider.toAdapterModel(chatMessage.messageModel!!).type == -2) {
                            return
                        }
                        if (chatMessage.messageModel == null || guestListProvider.toAdapterModel(chatMessage.messageModel!!).type == -1) {
                            return
                        }
                        // A nonzero isUltrarateMessage plays the message sound and marks the echo
                        // as local; a zero value adds it as a normal message with no sound.
                        if (isUltrarateMessage != 0) {
                            MessageSound.play(this@MultiGuestHostActivity)
                        }


                        addChatMessage(chatMessage, isLocal = (isUltrarateMessage != 0 || false))
                    }

                })
            }
        }
    }

    /**
     * Wires the panel buttons, then observes the view model's LiveData with this activity as
     * lifecycle owner, so updates arrive only while it is started and stop at destroy.
     */
    private fun setupObservers() {
        hostPanelAdapter.setOnEndLiveClickListener {
            showEndConfirmation()
        }
        hostPanelAdapter.setOnSwitchCameraClickListener {
            liveStreamManager?.switchCamera()
        }
        hostPanelAdapter.setOnGameStreamSwitchListener {
            liveStreamManager?.switchGameStream(it)
        }
        liveEndedLayout.setDebouncedClickListener {
            finish()
        }
        hostPanelAdapter.setOnInviteClickListener {
            // The invite button looks for the first free seat starting at index 1.
            showInviteGuests(findViewById<MultiGuestLayout>(R.id.multiGuestLayout).nextFreeSeat(1))
        }

        viewModel.getBlockState().observe(this) {
            handleBlockResult(this@MultiGuestHostActivity, it)
        }

        // The moderated text from showChatInput is sent to the stream. The fallback message is
        // shown only on this device as a local chat entry.
        viewModel.getModeratedMessage().observe(this) {
            sendCustomMessage(this@MultiGuestHostActivity, it)
        }
        viewModel.getFallbackMessage().observe(this) {
            showLocalMessage(this@MultiGuestHostActivity, it)
        }

        viewModel.getTimerState().observe(this) {
            handleTimeStatus(this@MultiGuestHostActivity, it)
        }

        viewModel.getUploadState().observe(this) {
            handleCreateStreamResult(this@MultiGuestHostActivity, it)
        }

        viewModel.getRatingCount().observe(this) {
            showUltraRateTotal(this@MultiGuestHostActivity, it)
        }

        viewModel.getViewsCount().observe(this) {
            showViewerCount(this@MultiGuestHostActivity, it)
        }
    }

    /**
     * Only a successful block sends a block custom message over the stream; a missing user id is
     * sent as 0. Other states are ignored.
     */
    private fun handleBlockResult(activity: MultiGuestHostActivity, result: BlockUserResult) {
        when (result.status) {
            RequestState.SUCCESS -> {
                activity.liveStreamManager?.sendCustomMessage(CustomMessageData.Companion.createBlockMessage(result.userId ?: 0L).toString())
            }
            else -> Unit
        }
    }

    private fun sendCustomMessage(activity: MultiGuestHostActivity, data: CustomMessageData?) {
        activity.liveStreamManager?.sendCustomMessage(data.toString())
    }

    /**
     * Blank or null content is ignored. Otherwise the sound plays and a type-1 message is built
     * from the current user's name and picture and added as a local message. Any exception is
     * logged, not rethrown.
     */
    private fun showLocalMessage(activity: MultiGuestHostActivity, data: CustomMessageData?) {
        val contentData = data?.contentData
        if (contentData != null && !contentData.isBlank()) {

            val currentUser = activity.viewModel.getUserInfo()

            try {
                MessageSound.play(activity)
                val message = ChatMessage(
                    ChatMessageModel(0,
                        currentUser?.username ?: "",
                        currentUser?.fullName ?: "",
                        currentUser?.preferredProfilePictureUrl,
                        messageType = 1,
                        message = CustomMessageData.Companion.createMessage(data?.contentData
                                ?: "").toString()))
                activity.addChatMessage(message, isLocal = true)
            } catch (e: Exception) {
                AppLogger.e(activity.multiguestHostActivityTag, e)
            }

        }
    }

    /**
     * Dialogs warn at the 20- and 10-minute marks. FINISHED shows the closing loader with the
     * cover image and ends the stream without the updateStream call that endStream makes.
     */
    private fun handleTimeStatus(activity: MultiGuestHostActivity, status: StreamTimeStatus?) {
        when (status) {
            StreamTimeStatus.LAST_20_MINUTES -> activity.showMessageDialog(
                activity.getString(R.string.live_20_minutes_warning_title), activity.getString(R.string.live_20_minutes_warning_message), activity.getString(R.string.action_close))
            StreamTimeStatus.LAST_10_MINUTES -> activity.showMessageDialog(
                activity.getString(R.string.live_10_minutes_warning_title), activity.getString(R.string.live_10_minutes_warning_message), activity.getString(R.string.action_close))
            StreamTimeStatus.FINISHED -> {
                activity.showLoading(activity.getString(R.string.live_closing_loading_text), true)
                activity.liveStreamManager?.endStream()
            }
            else -> Unit
        }
    }

    /**
     * ERROR ends the stream and shows a dialog whose button finishes the activity. SUCCESS starts
     * polling the live details and only then enables the viewers list, since that list needs the
     * stream id.
     */
    private fun handleCreateStreamResult(activity: MultiGuestHostActivity, result: CreateStreamResult) {
        when (result.step) {
            CreateStreamStatus.ERROR -> {
                activity.liveStreamManager?.endStream()
                activity.showMessageDialog(
                    activity.getString(R.string.default_error_title),
                    activity.getString(R.string.error_create_stream_message),
                    activity.getString(R.string.action_live_continue)) {
                    activity.finish()
                }
            }
            CreateStreamStatus.SUCCESS -> {
                activity.viewModel.startLiveDetailsPolling()
                activity.hostPanelAdapter.setOnViewersClickListener {
                    ViewerListDialog.show(activity.supportFragmentManager, activity.viewModel.getStreamId() ?: "") { userInfo ->
                        activity.showUserOptions(userInfo)
                    }
                }
            }
            else -> Unit
        }
    }

    private fun showUltraRateTotal(activity: MultiGuestHostActivity, total: Double?) {
        // Formats the rating total with an empty suffix into the panel's rating view, if the panel
        // exists.
        activity.hostPanelAdapter.getStreamerPanel()?.ratingView?.text = formatCount(total!!, "")
    }

    private fun showViewerCount(activity: MultiGuestHostActivity, count: Int?) {
        activity.updateViewerCount(count!!)
    }

    /**
     * Needs both the manager and its multi-guest manager; without either the dialog is not shown.
     */
    private fun showInviteGuests(viewerId: Int) {
        val manager = liveStreamManager ?: return
        val vendorManager = manager.getMultiGuestManager() ?: return

        // Free capacity is maxSeats minus current guests minus one for the host. For example, 4
        // seats with 1 guest leaves 2 invitations; a missing room gives 0 - size - 1.
        InviteGuestDialog.show(
            supportFragmentManager,
            liveStreamManager?.getMultiGuestManager()?.guests ?: listOf(),
            (liveStreamManager?.getMultiGuestManager()?.roomInfo
                ?.maxSeats ?: 0) - viewModel.getStreamItems().size - 1,
            object : InviteGuestDialog.OnRequestsAcceptedListener {
                override fun onAccepted(addedGuests: List<GuestInfo>) {
                    // Room type two always starts at seat 1; other types start at the first free
                    // seat from the tapped viewer id. Each accepted guest is given a seat and
                    // invited, then the search resumes after that seat, and a negative result
                    // stops the loop, so surplus guests are not invited.
                    var seatIndex = if (viewModel.getStreamConfiguration()?.multiStreamType == MultiStreamType.ROOM_TYPE_TWO)
                        1 else findViewById<MultiGuestLayout>(R.id.multiGuestLayout).nextFreeSeat(
                        viewerId)
                    for (guest in addedGuests) {
                        guest.assignSeat(seatIndex)
                        vendorManager.inviteGuest(guest)

                        seatIndex = findViewById<MultiGuestLayout>(R.id.multiGuestLayout).nextFreeSeat(seatIndex + 1)
                        if (seatIndex < 0) break
                    }
                }

            }
        )
    }

    private fun showChatInput() {

        ChatInputDialog.show(this, object : ChatInputDialog.Listener {
            // Blank input is rejected. The text is trimmed and each run of CR and LF collapses to
            // one newline, so "a\r\n\r\nb" becomes "a\nb" before moderation. The result returns
            // through the moderated or fallback observer.
            override fun onSend(message: String) {
                if (message.isBlank()) return
                val formattedMessageText = Regex("[\r\n]+").replace(message.trim(), "\n")
                CustomMessageData.Companion.createMessage(formattedMessageText).toString()
                viewModel.moderateMessage(formattedMessageText)
            }

            // Each draft change is stored in the view model, and the stored text is passed back in
            // when the dialog reopens.
            override fun onDraftChanged(message: String) {
                viewModel.setCurrentText(message)
            }

        }, viewModel.getCurrentText())
    }

    /**
     * hideLoading(false) removes only the spinner and text and leaves the loading layout behind
     * the ended overlay. Clearing keep-screen-on lets the device sleep once the stream is over.
     */
    private fun showLiveEnded() {
        hideLoading(false)
        liveEndedLayout.visibility = View.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Only with defaultImageShow is the placeholder shown and loaded with the view model's cover
     * image, center-cropped. The loading text is set last and defaults to empty.
     */
    private fun showLoading(loadingTextActivity: String = "",
        defaultImageShow: Boolean = false) {
        placeholderImageView?.visibility = if (defaultImageShow)
            View.VISIBLE
        else
            View.GONE
        liveProgressBar?.visibility = View.VISIBLE
        loadingTextView?.visibility = View.VISIBLE

        if (defaultImageShow) {
            Glide.with(this)
                .load(viewModel.getCoverImageUrl())
                .centerCrop()
                .into(placeholderImageView)
        }
        loadingLayout.visibility = View.VISIBLE
        loadingTextView?.text = loadingTextActivity
    }

    /**
     * true hides the whole loading layout; false hides only the spinner and text and keeps the
     * layout and placeholder visible.
     */
    private fun hideLoading(hideLayout: Boolean = true) {
        if (hideLayout) {
            loadingLayout.visibility = View.GONE
        } else {
            liveProgressBar?.visibility = View.GONE
            loadingTextView?.visibility = View.GONE
        }
    }

    private fun addChatMessage(chatMessage: ChatMessage,
        isLocal: Boolean = false) {
        // Messages without a model are skipped. Otherwise the list scrolls smoothly to the
        // adapter's last position after each add.
        if (chatMessage.messageModel == null) return
        guestListProvider.addMessage(chatMessage.messageModel!!, isLocal)
        guestPagerAdapter.getChatViews()?.recyclerListView?.smoothScrollToPosition(guestListProvider.lastPosition())
    }

    /**
     * Timers stop and the receiver is unregistered before super.onDestroy, so no timer or
     * broadcast reaches this destroyed activity.
     */
    override fun onDestroy() {
        viewModel.stopTimers()
        LiveStreamManager.setLiveActive(false)
        unregisterLiveReceiver()
        super.onDestroy()
    }

    /**
     * Back never leaves directly; it asks whether to end the stream.
     */
    override fun onBackPressed() {
        showEndConfirmation()
    }

    /**
     * Skipped when there is no current user. The username fills both name fields of the panel's
     * HostInfo, with id 0.
     */
    private fun setupHostInfo() {
        val currentUser = viewModel.getUserInfo() ?: return

        hostPanelAdapter.streamer = HostInfo(0, currentUser.username, currentUser.username, currentUser.profilePicture)
    }

    private fun resetViewerCount() {
        updateViewerCount()
    }

    /**
     * Writes the count as plain text into the panel's viewer field. The default 0 is used for the
     * reset.
     */
    private fun updateViewerCount(rawInt: Int = 0) {
        hostPanelAdapter.getStreamerPanel()?.viewerCountView?.text = rawInt.toString()
    }

    /**
     * Uses SD 360 with half the bitrate scale. The room is created with the configured title, or
     * "" if there is none, and with the configured type, falling back to room type two.
     */
    private fun prepareStream() {
        liveStreamManager?.let {
            val resolution = Resolution.RESOLUTION_SD_360
            it.setResolution(resolution)
            it.setBitrateScale(0.5f)
            val created = it.createRoom(viewModel.getStreamConfiguration()?.title ?: "", "", viewModel.getStreamConfiguration()?.multiStreamType ?: MultiStreamType.ROOM_TYPE_TWO, object : MultiGuestRoomListener {
                override fun onJoinRequestCountChanged(requestsCount: Int) {
                    // Any positive count shows the plural label. Zero or less makes the layout
                    // INVISIBLE, so it keeps its space.
                    if (requestsCount > 0) {
                        hostPanelAdapter.getStreamerPanel()?.joinRequestLayout?.visibility = View.VISIBLE
                        hostPanelAdapter.getStreamerPanel()?.joinRequestText?.text = resources.getQuantityString(R.plurals.live_streamer_join_requests, requestsCount, requestsCount)
                    } else {
                        hostPanelAdapter.getStreamerPanel()?.joinRequestLayout?.visibility = View.INVISIBLE
                    }
                }

                override fun onGuestStateChanged(roomInfo: RoomInfo, guestInfo: GuestInfo, state: Int) {
                    // State 4 adds the guest to the seat layout and to the view model's stream
                    // items, which showInviteGuests counts. State 5 removes them from both and
                    // shows a toast with the display name.
                    if (state == 4) {
                        findViewById<MultiGuestLayout>(R.id.multiGuestLayout)?.addGuest(guestInfo.userId, guestInfo.userId,
                            guestInfo.username, guestInfo.avatarUrl, guestInfo.displayName)
                        viewModel.getStreamItems().add(guestInfo)
                    } else if (state == 5) {
                        findViewById<MultiGuestLayout>(R.id.multiGuestLayout)?.removeGuest(guestInfo.userId)
                        viewModel.getStreamItems().remove(guestInfo)
                        Toast.makeText(baseContext, getString(R.string.multistream_user_left_message, guestInfo.displayName), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onHostStateChanged(roomInfo: RoomInfo, hostInfo: HostInfo, state: Int) {
                    // State 1 places the host with the camera preview, sized from the top pager
                    // height and the gap between the two pagers. State 2 clears the loader and
                    // shows the chat pager and live label.
                    if (state == 1) {
                        findViewById<MultiGuestLayout>(R.id.multiGuestLayout)?.addHost(roomInfo.maxSeats, hostInfo.username,
                            hostInfo.userDisplay, hostInfo.avatarUrl, cameraPreview,
                            topLayoutViewPager.height,
                            bottomLayoutViewPager.top - topLayoutViewPager.bottom)
                    } else if (state == 2) {
                        hideLoading()
                        bottomLayoutViewPager.visibility = View.VISIBLE
                        hostPanelAdapter.getStreamerPanel()?.liveStatusTextView?.visibility = View.VISIBLE
                        hostPanelAdapter.getStreamerPanel()?.connectingText?.visibility = View.GONE
                    }
                }

                override fun onViewersJoined(roomInfo: RoomInfo, currentViewers: List<ViewerInfo>) {
                    // Each joined viewer produces its own type-1 viewer-joined chat entry.
                    currentViewers.forEach {
                        addChatMessage(ChatMessage(ChatMessageModel(it.userId,
                            it.username,
                            it.userDisplay,
                            it.avatarUrl,
                            messageType = 1,
                            message = CustomMessageData.Companion.createViewerJoinedMessage(it).toString())))
                    }
                }

                override fun onGuestUpdated(roomInfo: RoomInfo, hostInfo: HostInfo, guestInfo: GuestInfo, state: Int) {
                }

                override fun onViewerStateChanged(roomInfo: RoomInfo, viewerInfo: ViewerInfo, first: Int, second: Int) {
                }

                override fun onViewerLeft(roomInfo: RoomInfo, viewerInfo: ViewerInfo) {
                }
            })
            // createRoom may return null; the loader appears only on an explicit true.
            if (created == true) {
                showLoading()
            }
        }
    }

    private fun startPreviewIfPermitted() {
        // Nothing runs once the activity is finishing or destroyed. Both camera and audio
        // permissions must be granted to start the camera; otherwise both are requested with code
        // 1, and the check runs again on the next onResume.
        if (!isFinishing &&
            !isDestroyed
        ) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
            ) liveStreamManager?.startCamera() else {
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                    1)
                return
            }
        }
    }

    /**
     * The sheet has a single entry, so any selection ends the stream.
     */
    private fun showEndConfirmation() {
        val list = listOf(
            OptionsBottomSheet.MenuOption(getString(R.string.live_streamer_confirmation_end))
        )
        OptionsBottomSheet.show(supportFragmentManager, getString(R.string.live_streamer_confirmation_title), list) {
            endStream()
        }
    }

    /**
     * Shows the closing loader with the cover image, sends the final stream update through the
     * view model, then ends the stream through the manager if one exists.
     */
    fun endStream() {
        showLoading(getString(R.string.live_closing_loading_text), true)
        viewModel.updateStream()
        liveStreamManager?.endStream()
    }

    private fun registerLiveReceiver() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Both local actions end the stream and finish the activity right away, without
                // waiting for a stream callback.
                when (intent.action) {
                    ".action.END_LIVE_STREAM" -> {
                        endStream()
                        finish()
                    }
                    ".action.ENTER_PIP_MODE" -> {
                        endStream()
                        finish()
                    }
                }
            }
        }
        // Uses LocalBroadcastManager, so only broadcasts sent inside this app process reach the
        // receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver!!,
            IntentFilter(".action.END_LIVE_STREAM").apply {
                addAction(".action.ENTER_PIP_MODE")
            }
        )
    }

    private fun unregisterLiveReceiver() {
        receiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
    }

    /**
     * baseContext is not set yet at this point, so the application context comes from newBase. The
     * helper calls finish before the base context is attached.
     */
    override fun attachBaseContext(newBase: Context?) {
        // Reflective calls into the helper class resolved by ProtectedClassLoader.
        val appContext = newBase?.applicationContext
        if (appContext != null) {
            val helper: Any? = try {
                (ProtectedClassLoader.loadClass(178 - (KeyEvent.getMaxKeyCode() shr 16),
                    TextUtils.getOffsetBefore("", 0).toChar(),
                    24 - Process.getGidForName("")) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Unwraps the reflective exception; a failure here stops the context from being
                // attached.
                throw e.cause ?: e
            }
            val first = decode(ENCODED_STRINGS[71], ENCODED_STRINGS[206].toShort(), ENCODED_STRINGS[188].toInt())
            val seed = ENCODED_STRINGS[188]
            val second = decode(seed, (seed.toInt() or 0xdc).toShort(), 175)
            try {
                // Calls the same TargetApi method as onCreate with the same decoded strings and
                // integer, now on the helper loaded here.
                val offset = 144 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ProtectedClassLoader.loadClass(offset,
                    ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) - 1).toChar(),
                    (ViewConfiguration.getTapTimeout() shr 16) + 34) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(helper, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(newBase)
    }

    /**
     * Gets the helper as in the other overrides, then calls its value(Context) method with the
     * application context before super.onPause.
     */
    override fun onPause() {
        // Reflective calls into the helper class resolved by ProtectedClassLoader.
        var appContext: Context? = baseContext
        if (appContext == null) {
            appContext = Class.forName(decode((-ENCODED_STRINGS[191]).toByte(), 178.toShort(), 154))
                .getMethod(decode(ENCODED_STRINGS[11], 203.toShort(), 162))
                .invoke(null) as Context?
        }
        appContext = appContext?.applicationContext
        if (appContext != null) {
            val helper: Any? = try {
                (ProtectedClassLoader.loadClass(178 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    Color.blue(0).toChar(),
                    ExpandableListView.getPackedPositionType(0L) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Rethrows the underlying cause, so onPause fails before reaching super.onPause.
                throw e.cause ?: e
            }
            try {
                val offset = KeyEvent.getModifierMetaStateMask().toByte() + 145
                val key = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ProtectedClassLoader.loadClass(offset, key,
                    (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 34) as Class<*>)
                    .getMethod("value", Context::class.java).invoke(helper, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }
}
