/*
 * Runs the host side of a live stream: it reads a LiveStreamConfiguration from its intent, builds
 * a BlsLiveStreamManager on the camera preview, and feeds stream and chat callbacks into a chat
 * list shown in two linked view pagers. Control starts in configureStream (createStream), reaches
 * onStartStreamSuccess, which reveals the chat pager and starts the view model's timers, and ends
 * in endLiveStream or the timer's FINISHED state, both of which stop and then end the stream.
 * StreamHostViewModel holds the shared state (configuration, draft text, rating total, muted
 * users, unread count), and its LiveData drives moderation, block results and warnings through
 * setupObservers. Before calling super, attachBaseContext, onCreate, onResume and onPause each
 * resolve helper classes through ClassRegistry and invoke them reflectively with the application
 * context. Local broadcasts can also stop the stream and close the screen.
 */
package com.belsarel.live.ui.streamer

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ExpandableListView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveStreamConfiguration
import com.belsarel.live.datamodel.LiveStreamType
import com.belsarel.live.ui.menus.ReportMenuDialog
import com.belsarel.live.ui.viewerlist.ViewerListDialog
import com.belsarel.live.utils.parser.CustomMessageData
import com.belsarel.ultrarate.model.UltraRate
import common.BaseLiveActivity
import common.BottomPagerAdapter
import app.ChatAdapter
import common.ChatListener
import common.ChatMessageCallback
import common.ClassRegistry
import common.CommentInputDialog
import common.LiveLogger
import o.LiveStreamManager
import app.CountdownState
import o.ObsStreamerInfoDialogFragment
import app.OptionsMenuDialog
import o.RequestState
import o.BlockState
import common.StreamDetailsData
import common.StreamErrorCode
import app.LiveViewModelFactory as StreamHostViewModelFactory
import common.StreamListener
import common.StreamStatistics
import o.StreamHostViewModel
import o.UploadState
import o.UploadStep
import o.StreamerPanelAdapter
import common.UltraRateListener
import o.UserInfoCallback
import common.UserProfileDialog
import app.ViewerInfo
import common.formatCount
import o.hideKeyboard
import common.linkViewPagers
import lib.setOnSingleClickListener
import common.showConfirmDialog
import common.showMessageDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.live_activity_streamer_host.*
import sg.galreno.lib.core.model.Resolution
import sg.galreno.lib.core.model.chat.ChatMessage
import sg.galreno.lib.core.model.chat.ChatMessageModel
import sg.galreno.lib.streaming.manager.BlsLiveStreamManager

/**
 * Expects a LiveStreamConfiguration under EXTRA_LIVE_STREAM_CONFIGURATION; the companion's
 * newIntent supplies it and starts the activity.
 */
class StreamerHostActivity : BaseLiveActivity(R.layout.live_activity_streamer_host) {

    /**
     * Filled by LiveStreamManager.getComponent().inject(this) in onCreate, so nothing may read
     * viewModel before that call.
     */
    @Inject
    lateinit var streamHostViewModelFactory : StreamHostViewModelFactory
    /**
     * Stays null until registerEndLiveReceiver runs, which is why unregisterEndLiveReceiver checks
     * it first.
     */
    private var endLiveReceiver: BroadcastReceiver? = null
    /**
     * Lazy, so the factory is first read on first access; in onCreate that access comes after
     * injection.
     */
    val viewModel: StreamHostViewModel by lazy { ViewModelProvider(this, streamHostViewModelFactory).get(StreamHostViewModel::class.java) }
    /**
     * Assigned near the end of onCreate's setup, so every use goes through a safe call and does
     * nothing while it is still null.
     */
    internal var liveStreamManager: BlsLiveStreamManager? = null
    private val chatAdapter by lazy {
        // The copy callback puts the message text on the clipboard under the label "message".
        ChatAdapter(arrayListOf(), SelectUserInfoCallback(this), object : ChatMessageCallback {
            override fun onCopyMessage(text: String) {
                copyToClipboard("message", text)
            }
        })
    }
    /**
     * The bottom pager hosts the chat list; its callback opens the comment input dialog.
     */
    private val bottomPagerAdapter = BottomPagerAdapter(chatAdapter) { showCommentInput() }
    /**
     * A tapped user opens a profile dialog whose message action opens comment input and whose more
     * action opens showUserMenu.
     */
    private val topPagerAdapter = StreamerPanelAdapter(userInfoCallback = object : UserInfoCallback {
        override fun onUserInfo(userInfo: UserInfo) {
            UserProfileDialog.show(supportFragmentManager, userInfo,
                onMessageClick = { showCommentInput() },
                onMoreClick = { showUserMenu(userInfo) })
        }
    })
    /**
     * Holds the 3-second swipe-hint timer so it can be disposed when the user leaves page 0.
     */
    private var pageTimerDisposable: Disposable? = null

    /**
     * Created in onCreate once the overlay views exist; UltraRate messages received while it is
     * null are counted but not animated.
     */
    private var ultraRateListener : UltraRateListener? = null

    companion object {
        /**
         * Byte table read by decodeString; the lifecycle methods also take single entries from it
         * as decodeString arguments.
         */
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(106, 56, -93, -62, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23,
            -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44,
            -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50,
            36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43,
            14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        @JvmField
        val API_LEVEL_29 = 29

        /**
         * Starts the activity instead of returning an intent; the configuration travels as a
         * Parcelable extra that onCreate reads back.
         */
        fun newIntent(context: Context, config: LiveStreamConfiguration) {
            val intent = Intent(context, StreamerHostActivity::class.java)
            intent.putExtra(EXTRA_LIVE_STREAM_CONFIGURATION, config)
            context.startActivity(intent)
        }

        // Decodes a string stored in ENCODED_STRINGS
        @JvmStatic
        private fun decodeString(seed: Short, offset: Int, lengthBase: Int): String {
            val bs = ENCODED_STRINGS
            val length = 180 - lengthBase
            var current = seed * 2 + 57
            var index = offset + 4
            val out = ByteArray(length)
            val last = length - 1
            val start: Int
            if (bs == null) {
                current = last + -current - 5
                start = 0
            } else {
                start = 0
            }
            var position = start
            while (true) {
                out[position] = current.toByte()
                val next = position + 1
                index++
                if (position == last) {
                    // The hibyte constructor with 0 turns each byte into one char in the range 0
                    // to 255, with no charset decoding.
                    return java.lang.String(out, 0).toString()
                }
                current = current + -bs[index] - 5
                position = next
            }
        }
    }

    /**
     * Before super.onCreate, falls back to a context obtained reflectively when baseContext is
     * null, then switches to its application context.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        var context: Context? = baseContext
        if (context == null) {
            // Both the class name and the static method name come from decodeString.
            context = Class.forName(decodeString((-ENCODED_STRINGS[191]).toByte().toShort(), 178, 154))
                .getMethod(decodeString(ENCODED_STRINGS[11].toShort(), 203, 162))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Resolves a helper class at runtime and hands it the application context
            val instance = try {
                (ClassRegistry.lookup(TextUtils.indexOf("", '0', 0) + 179, View.getDefaultSize(0, 0).toChar(),
                    Color.argb(0, 0, 0, 0) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflective invoke wraps failures in InvocationTargetException; rethrowing the
                // cause surfaces the helper's own exception, and the original is rethrown when
                // there is no cause.
                throw e.cause ?: e
            }
            val bs = ENCODED_STRINGS
            // The same two strings are derived again in attachBaseContext and passed with the same
            // int constant.
            val first = decodeString(bs[71].toShort(), bs[206].toInt(), bs[188].toInt())
            val b = ENCODED_STRINGS[188]
            val second = decodeString(b.toShort(), (b.toInt() or 0xdc).toShort().toInt(), 175)
            try {
                (ClassRegistry.lookup(ExpandableListView.getPackedPositionChild(0L) + 145,
                    Color.argb(0, 0, 0, 0).toChar(), 34 - View.combineMeasuredStates(0, 0)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(instance, context, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Runs only after the reflective helper calls have finished or thrown.
        super.onCreate(savedInstanceState)
        // Paired with setLiveActive(false) in onDestroy.
        LiveStreamManager.setLiveActive(true)
        LiveStreamManager.getComponent().inject(this)
        registerEndLiveReceiver()

        // getParcelableExtra returns null when the extra is missing; the configuration is then
        // null, and every type check below is false.
        viewModel.setStreamConfiguration(intent?.getParcelableExtra(EXTRA_LIVE_STREAM_CONFIGURATION))

        // GAME streams hide the camera preview, show the OBS info and hide the go-live and
        // camera-switch controls.
        if(viewModel.getStreamConfiguration()?.type == LiveStreamType.GAME) {
            cameraPreview.visibility = View.GONE
            topPagerAdapter.setObsStreamInfoVisible(true)
            topPagerAdapter.setGoLiveAndSwitchHidden(true)
        }

        // The manager renders into cameraPreview, so the layout must be inflated before this
        // point.
        val manager = BlsLiveStreamManager.create(this, cameraPreview)
        manager.setStreamListener(object : StreamListener {
                override fun onSaveStreamSuccess() {
                }

                // Each joined viewer becomes a local chat message of messageType 1 that carries a
                // viewer-joined payload.
                override fun onViewersJoined(viewers: List<ViewerInfo>) {
                    viewers.forEach {
                        addChatMessage(ChatMessage(ChatMessageModel(it.userId, it.username, it.userDisplay, it.avatarUrl,
                            messageType = 1,
                            message = CustomMessageData.createViewerJoinedMessage(it).toString())))
                    }
                }

                override fun onViewerLeft(viewer: ViewerInfo) {
                }

                override fun onStatisticsUpdated(statistics: StreamStatistics) {
                }

                override fun onStreamStopped() {
                }

                // A FATAL code finishes the activity; for every code the ended overlay is then
                // shown.
                override fun onEndStreamError(endReason: Int, code: Int, message: String) {
                    LiveLogger.debug(TAG, "onEndStreamError | endReason: $endReason, code: $code, message: $message")
                    if (code == StreamErrorCode.FATAL.code)
                        finish()
                    showLiveEnded()
                }

                override fun onEndStreamSuccess(endReason: Int, slug: String, statistics: StreamStatistics) {
                    LiveLogger.debug(TAG, "onEndStreamSuccess | endReason: $endReason, slug: $slug")
                    showLiveEnded()
                }

                override fun onTimeRemaining(time: Long) {
                }

                // Both dialog callbacks copy the slug to the clipboard under the label "slug".
                override fun onObsCreated(slug: String) {
                    LiveLogger.debug(TAG, "onObsCreated | slug: $slug")
                    ObsStreamerInfoDialogFragment.show(supportFragmentManager, slug, {
                        copyToClipboard("slug", slug)
                    }, {
                        copyToClipboard("slug", slug)
                    })
                }

                override fun onStreamCreated(slug: String) {
                    LiveLogger.debug(TAG, "onStreamCreated | slug: $slug")
                }

                // Keeps the screen on until showLiveEnded clears the flag, reveals the chat pager,
                // swaps the go-live label for the live status and stores the slug in the
                // configuration.
                override fun onStartStreamSuccess(slug: String) {
                    LiveLogger.debug(TAG, "onStartstreamSuccess | slug: $slug")
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    bottomLayoutViewPager.visibility = View.VISIBLE
                    topPagerAdapter.getStreamerPanel()?.liveStatusTextView?.visibility = View.VISIBLE
                    topPagerAdapter.getStreamerPanel()?.goLiveTextView?.visibility = View.GONE
                    viewModel.getStreamConfiguration()?.slug = slug

                    if(viewModel.getStreamConfiguration()?.type == LiveStreamType.GAME) {
                        // The OBS layout appears only after a game stream has actually started.
                        obsStreamLayout.visibility = View.VISIBLE
                    }
                    // Both start only once the stream is live; the session timer's state reaches
                    // onWarning through getTimerState.
                    viewModel.startPostCreation()
                    viewModel.startSessionTimer()
                }

                override fun onStartStreamError(code: Int, message: String) {
                    LiveLogger.debug(TAG, "onStartStreamError | code: $code, message: $message")
                    showLiveEnded()
                }

                override fun onStreamError(endReason: Int) {
                    LiveLogger.debug(TAG, "onStreamError | reason: $endReason")
                    showLiveEnded()
                }

                // A failed save finishes the activity without showing the ended overlay.
                override fun onSaveStreamError(code: Int, message: String) {
                    LiveLogger.debug(TAG, "onSaveStreamError | code: $code, message: $message")
                    finish()
                }
            })
        manager.setChatListener(object : ChatListener {
                override fun onMultipleLogin() {
                    LiveLogger.debug(TAG, "onMultipleLogin")
                    // Switches to the main thread because endLiveStream touches views.
                    runOnUiThread { endLiveStream() }
                }

                override fun onMessageSent(message: ChatMessage, status: Int) {
                    // Messages the adapter classifies as -2 or -1 are not echoed, and a message
                    // with no model returns early.
                    if(chatAdapter.toAdapterModel(message.messageModel ?: return).type != -2
                            && chatAdapter.toAdapterModel(message.messageModel ?: return).type != -1) {
                        // A non-zero status hides the keyboard and passes alwaysShow = true so the
                        // sender's own message is shown.
                        if(status != 0) {
                            this@StreamerHostActivity.hideKeyboard()
                        }
                        addChatMessage(message, status != 0)
                    }
                }

                // Every path returns false.
                override fun onMessageReceived(message: ChatMessage): Boolean {
                    val messageModel = message.messageModel ?: return false
                    val validationResult = chatAdapter.toAdapterModel(messageModel)
                    if(validationResult.type == -2)
                        return false
                    // Adds the rating to the running total. Example: a current total of 10.0 plus
                    // ratingAmount 2.5 sets 12.5. If the LiveData holds no value yet, the total
                    // becomes 0.0 whatever the amount, and a null ratingAmount adds 0.0.
                    if(validationResult.type == -1) {// carries an UltraRate payload
                        val rate = validationResult.data as UltraRate
                        rate.apply {
                            // The sender's user name, display name and avatar are copied onto the
                            // rate, and null fields become empty strings.
                            this.id = message.messageModel?.senderUserName ?: ""
                            this.username = message.messageModel?.senderDisplayName ?: ""
                            this.profilePictureUrl = message.messageModel?.senderAvatar ?: ""
                            val newDiamondTotal = viewModel.getRatingCount().value?.plus(this.ratingAmount ?: 0.0) ?: 0.0
                            viewModel.setRatingCount(newDiamondTotal)
                        }
                        ultraRateListener?.showUltraRate(rate)
                        return false
                    }
                    // Messages whose senderUserName is in the view model's muted list are dropped;
                    // all others are added to the chat.
                    if(!viewModel.getMutedUserIds().contains(message.messageModel?.senderUserName)) {// blocked users
                        addChatMessage(message)
                    }

                    return false
                }
            })
        // Published only after both listeners are attached.
        liveStreamManager = manager

        // Both pagers open on page 1; page 0 of the bottom pager carries the swipe hint.
        topLayoutViewPager.adapter = topPagerAdapter
        topLayoutViewPager.currentItem = 1
        bottomLayoutViewPager.adapter = bottomPagerAdapter
        bottomLayoutViewPager.currentItem = 1

        // Called in both directions, once with each pager as the first argument.
        linkViewPagers(bottomLayoutViewPager, topLayoutViewPager)
        linkViewPagers(topLayoutViewPager, bottomLayoutViewPager)

        bottomLayoutViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {
                //no-op
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                //no-op
            }

            // Page 0 shows the hint and hides it again after 3 seconds on the main thread; any
            // other page hides it at once and disposes the pending timer.
            override fun onPageSelected(p0: Int) {
                if(p0 == 0) {
                    bottomPagerAdapter.getInfoViews()?.swipeHintTextView?.visibility = View.VISIBLE
                    pageTimerDisposable = Observable.timer(3, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    {
                                        bottomPagerAdapter.getInfoViews()?.swipeHintTextView?.visibility = View.GONE
                                    }
                            )
                }else {
                    bottomPagerAdapter.getInfoViews()?.swipeHintTextView?.visibility = View.GONE
                    pageTimerDisposable?.dispose()
                }
            }

        })

        // An anonymous subclass of UltraRateListener bound to the five overlay views used for the
        // rating animation.
        ultraRateListener = object : UltraRateListener(
                ultraRateContainerFrameLayout,
                liveUltrarateAnimation,
                ultraRateLinearLayout,
                liveUltrateCounter,
                ultrarateAmountAnimationTextView) {}

        // Order: header details, unread count reset to 0, observers, stream creation, and then the
        // countdown overlay.
        setupStreamDetails()
        resetUnreadCount()
        setupObservers()
        configureStream()
        setPreview()
    }

    /**
     * Adds a CountdownView that fills the root and starts counting as soon as it is attached.
     */
    private fun setPreview() {
        val cameraAnimation = CountdownView(this)
        hostRootView.addView(cameraAnimation)
        cameraAnimation.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        cameraAnimation.startCountdown()
    }

    /**
     * Game streams use bottom_pager_margin and all others use dimen_8; requestLayout applies the
     * new margin.
     */
    override fun updateBottomPagerMargin(isGameStream: Boolean) {
        val params = bottomLayoutViewPager.layoutParams
        if (isGameStream) {
            (params as ConstraintLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(R.dimen.bottom_pager_margin)
        } else {
            (params as ConstraintLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(R.dimen.dimen_8)
        }
        bottomLayoutViewPager.requestLayout()
    }

    private fun setupStreamDetails() {
        viewModel.getUserInfo()?.let {
            // Passes the username twice along with a 0; nothing is set when the view model has no
            // user info.
            topPagerAdapter.setStreamDetails(StreamDetailsData(0, it.username, it.username, it.profilePicture))
        }
    }

    private fun resetUnreadCount() {
        setUnreadCount()
    }

    /**
     * Called with no argument, it shows 0.
     */
    private fun setUnreadCount(count: Int = 0) {
        topPagerAdapter.getStreamerPanel()?.unreadCountTextView?.text = count.toString()
    }

    private fun showLiveEnded() {
        // With false, only the spinner and text hide, so the loading layout and cover placeholder
        // stay behind the ended overlay.
        hideLoading(false)

        ll_live_ended.visibility = View.VISIBLE
        // Undoes the keep-screen-on flag set in onStartStreamSuccess.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Restores the draft from viewModel.getCurrentText and saves each edit back through
     * onDraftChanged.
     */
    private fun showCommentInput() {
        CommentInputDialog.show(this, object: CommentInputDialog.Listener{
            override fun onSend(message: String) {
                if(!message.isBlank()) {
                    // Blank input is dropped. Otherwise the text is trimmed and runs of CR/LF
                    // collapse to one newline, so "hi\r\n\r\nthere " becomes "hi\nthere". The
                    // moderated result returns through getModeratedMessage to onCustomMessage.
                    viewModel.moderateMessage(message.trim().replace(Regex(SUPPORT_NEW_LINE_REGEX), UNECESSARY_NEW_LINE))
                }
            }

            override fun onDraftChanged(message: String) {
                viewModel.setCurrentText(message)
            }
        }, viewModel.getCurrentText())
    }

    /**
     * Offers a single option, and choosing it ends the stream.
     */
    private fun showEndLiveConfirmation() {
        val menuItems = listOf(OptionsMenuDialog.MenuOption(getString(R.string.live_streamer_confirmation_end)))
        OptionsMenuDialog.show(supportFragmentManager, getString(R.string.live_streamer_confirmation_title), menuItems) {
            endLiveStream()
        }
    }

    /**
     * Back never leaves directly; it asks for confirmation first.
     */
    override fun onBackPressed() {
        showEndLiveConfirmation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the manager after the base handling.
        liveStreamManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs the reflective helper pair with the application context before super.onResume.
     */
    override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(decodeString((-ENCODED_STRINGS[191]).toByte().toShort(), 178, 154))
                .getMethod(decodeString(ENCODED_STRINGS[11].toShort(), 203, 162))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Resolves a helper class at runtime and hands it the application context
            val instance = try {
                val offset = Color.blue(0) + 178
                val key = Color.argb(0, 0, 0, 0).toChar()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassRegistry.lookup(offset, key, elapsedRealtime.compareTo(0L) + 24) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The second lookup's method receives the instance from the first call plus the
            // context.
            try {
                (ClassRegistry.lookup(144 - View.MeasureSpec.getSize(0),
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(), 34 - Color.green(0)) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        // Only SINGLE streams check permissions here, so the camera starts from this path only for
        // them.
        if(viewModel.getStreamConfiguration()?.type == LiveStreamType.SINGLE) {
            checkPermissions()
        }
    }

    override fun onDestroy() {
        // Stops the view model timers, clears the live flag and unregisters the receiver before
        // super.onDestroy.
        viewModel.stopTimers()
        LiveStreamManager.setLiveActive(false)
        unregisterEndLiveReceiver()
        super.onDestroy()
    }

    private fun checkPermissions() {
        // Skips the check while the activity is finishing or already destroyed.
        if (isFinishing || isDestroyed)
            return
        val cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val audioPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        // The camera starts only when both CAMERA and RECORD_AUDIO are granted; otherwise three
        // permissions are requested with request code 1.
        if (cameraPermission == PackageManager.PERMISSION_GRANTED && audioPermission == PackageManager.PERMISSION_GRANTED) {
            liveStreamManager?.startCamera()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE), 1)
        }
    }

    /**
     * Shows the cover image center-cropped by Glide behind a spinner and message; the default
     * message is the closing text.
     */
    fun showLoading(loadingMessage: String = getString(R.string.live_closing_loading_text)) {
        placeholderImageView.visibility = View.VISIBLE
        liveProgressBar.visibility = View.VISIBLE
        loadingTextView.visibility = View.VISIBLE

        Glide.with(this).load(viewModel.getCoverImageUrl()).centerCrop().into(placeholderImageView)
        loadingLayout.visibility = View.VISIBLE
        loadingTextView.text = loadingMessage
    }

    /**
     * true hides the whole loading layout; false hides only the spinner and text.
     */
    fun hideLoading(isEndStream: Boolean) {
        if (isEndStream) {
            loadingLayout.visibility = View.GONE
        } else {
            liveProgressBar.visibility = View.GONE
            loadingTextView.visibility = View.GONE
        }
    }

    /**
     * Shows the overlay, updates the stream in the view model, then stops and ends it; the outcome
     * returns through onEndStreamSuccess or onEndStreamError, both of which show the ended
     * overlay.
     */
    fun endLiveStream() {
        showLoading()
        viewModel.updateStream()
        liveStreamManager?.stopStream()
        liveStreamManager?.endStream()
    }

    /**
     * Fixed at SD 360 with a bitrate scale of 0.5. The title falls back to "" when no
     * configuration exists, and only GAME streams count viewers on the server.
     */
    private fun configureStream() {
        liveStreamManager?.setResolution(Resolution.RESOLUTION_SD_360)
        liveStreamManager?.setBitrateScale(0.5f)
        liveStreamManager?.createStream(name = viewModel.getStreamConfiguration()?.title ?: "", imageUrl = "", enableTrailMode = false, countViewerOnServer = viewModel.getStreamConfiguration()?.type == LiveStreamType.GAME)

    }


    private fun onCustomMessage(message: CustomMessageData?) {
        // Sends the moderated message's string form through the manager's chat channel.
        liveStreamManager?.sendCustomMessage(message.toString())
    }

    /**
     * Null or blank content is ignored. Otherwise a message attributed to the current user, with 0
     * or "" for missing fields, is added locally with alwaysShow = true and is not sent through
     * the manager.
     */
    private fun onCustomMessageData(data : CustomMessageData?) {
        if (data?.contentData.isNullOrBlank()) {
            return
        }
        val info = viewModel.getUserInfo()
        this@StreamerHostActivity.hideKeyboard()
        val message = ChatMessageModel(info?.id?.toInt() ?: 0,
            info?.username ?: "",
            info?.fullName ?: "",
            info?.preferredProfilePictureUrl,
            messageType = 1,
            message = CustomMessageData.createMessage(data?.contentData ?: "").toString())
        addChatMessage(ChatMessage(message), true)

    }

    private fun addChatMessage(it: ChatMessage, alwaysShow: Boolean = false) {
        // A message without a model is skipped; after adding, the chat list scrolls to
        // chatAdapter.lastPosition().
        chatAdapter.addMessage(it.messageModel ?: return, alwaysShow)
        bottomPagerAdapter.getChatViews()?.recyclerListView?.smoothScrollToPosition(chatAdapter.lastPosition())
    }

    fun copyToClipboard(label: String, text: String) {
        // If the clipboard service is unavailable, nothing is copied.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val data = ClipData.newPlainText(label, text)
        clipboard?.setPrimaryClip(data)
    }

    private fun onWarning(liveWarning: CountdownState?) {
        when (liveWarning) {
            // The 20-minute and 10-minute states each show a closable warning dialog.
            CountdownState.LAST_20_MINUTES -> {
                showMessageDialog(getString(R.string.live_20_minutes_warning_title),  getString(R.string.live_20_minutes_warning_message), getString(R.string.action_close))
            }
            CountdownState.LAST_10_MINUTES -> {
                showMessageDialog(getString(R.string.live_10_minutes_warning_title),  getString(R.string.live_10_minutes_warning_message), getString(R.string.action_close))
            }
            // The time limit is reached, so the stream ends as with endLiveStream but without
            // calling viewModel.updateStream.
            CountdownState.FINISHED -> {
                showLoading()
                liveStreamManager?.stopStream()
                liveStreamManager?.endStream()
            }
            else -> Unit
        }
    }

    /**
     * Both the END_LIVE_STREAM and ENTER_PIP_MODE actions stop the stream and finish the activity,
     * without calling endStream or showing the overlay.
     */
    private fun registerEndLiveReceiver() {
        endLiveReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    MESSAGE_ENTER_PIP_MODE, MESSAGE_END_LIVE_STREAM -> {
                        liveStreamManager?.stopStream()
                        finish()
                    }
                }
            }
        }
        val intentFilter = IntentFilter(MESSAGE_END_LIVE_STREAM).apply {
            addAction(MESSAGE_ENTER_PIP_MODE)
        }
        // Registered on LocalBroadcastManager, so only in-process broadcasts reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(endLiveReceiver!!, intentFilter)
    }

    private fun unregisterEndLiveReceiver() {
        // Skipped when the receiver was never registered.
        if (endLiveReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(endLiveReceiver!!)
        }
    }

    private fun setupObservers() {
        // Wires the panel's end, camera-switch and game-switch buttons to the manager or to the
        // end confirmation.
        topPagerAdapter.setOnEndLiveClickListener { showEndLiveConfirmation() }

        topPagerAdapter.setOnSwitchCameraClickListener { liveStreamManager?.switchCamera() }

        topPagerAdapter.setOnGameStreamSwitchListener { isSwitchOn -> liveStreamManager?.switchGameStream(isSwitchOn) }

        // Tapping the ended overlay closes the screen.
        ll_live_ended.setOnSingleClickListener {
            finish()
        }

        // Each observer is tied to this activity's lifecycle and routes one LiveData to its
        // handler below.
        viewModel.getUploadState().observe(this, Observer(this::onStreamStatus))
        viewModel.getModeratedMessage().observe(this, Observer(this::onCustomMessage))
        viewModel.getFallbackMessage().observe(this, Observer(this::onCustomMessageData))
        viewModel.getBlockState().observe(this, Observer(this::onBlockResult))
        viewModel.getTimerState().observe(this, Observer(this::onWarning))
        viewModel.getRatingCount().observe(this, Observer(this::onDouble))
        viewModel.getUnreadCount().observe(this, Observer(this::onInt))
    }

    /**
     * Runs before onCreate and repeats onCreate's reflective pair using the incoming context's
     * application context; a null context skips it.
     */
    override fun attachBaseContext(context: Context?) {
        val applicationContext = context?.applicationContext
        if (applicationContext != null) {
            // Resolves a helper class at runtime and hands it the application context
            val instance = try {
                (ClassRegistry.lookup(TextUtils.indexOf("", "", 0, 0) + 178, TextUtils.getOffsetBefore("", 0).toChar(),
                    25 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val bs = ENCODED_STRINGS
            val first = decodeString(bs[71].toShort(), bs[206].toInt(), bs[188].toInt())
            val b = ENCODED_STRINGS[188]
            val second = decodeString(b.toShort(), (b.toInt() or 0xdc).toShort().toInt(), 175)
            try {
                (ClassRegistry.lookup(143 - ImageFormat.getBitsPerPixel(0), View.resolveSizeAndState(0, 0, 0).toChar(),
                    33 - TextUtils.lastIndexOf("", '0')) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(instance, applicationContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The base context is attached only after the helper calls.
        super.attachBaseContext(context)
    }

    /**
     * Delegates to super but widens the return type to nullable, and onCreate's null checks rely
     * on that.
     */
    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    /**
     * Runs the reflective helper pair before super.onPause; here the second method is named
     * "value" and takes the context.
     */
    override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(decodeString((-ENCODED_STRINGS[191]).toByte().toShort(), 178, 154))
                .getMethod(decodeString(ENCODED_STRINGS[11].toShort(), 203, 162))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Resolves a helper class at runtime and hands it the application context
            val instance = try {
                val offset = (ViewConfiguration.getScrollBarSize() shr 8) + 178
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassRegistry.lookup(offset, (1 - globalActionKeyTimeout.compareTo(0L)).toChar(),
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassRegistry.lookup(143 - TextUtils.lastIndexOf("", '0', 0), KeyEvent.keyCodeFromString("").toChar(),
                    KeyEvent.getDeadChar(0, 0) + 34) as Class<*>)
                    .getMethod("value", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    private fun onDouble(totalDiamonds : Double?) {
        // Formats the total with an empty suffix; the value is asserted non-null with !!.
        topPagerAdapter.getStreamerPanel()?.ratingView?.let { it.text = formatCount(totalDiamonds!!, "") }
    }

    private fun onInt(totalDiamonds : Int?) {
        // Shows the unread count from the view model on the panel; the value is asserted non-null.
        setUnreadCount(totalDiamonds!!)
    }

    private fun onStreamStatus(it: UploadState) {
        when (it.step) {
            // ERROR stops the stream and shows a dialog whose action finishes the activity.
            UploadStep.ERROR -> {
                liveStreamManager?.stopStream()
                showMessageDialog(getString(R.string.default_error_title), getString(R.string.error_create_stream_message), getString(R.string.action_live_continue)) { finish() }
            }
            // SUCCESS starts details polling and enables the viewer list, whose entries open
            // showUserMenu; the list uses "" when there is no stream id.
            UploadStep.SUCCESS -> {
                viewModel.startLiveDetailsPolling()
                topPagerAdapter.setOnViewersClickListener {
                    ViewerListDialog.show(supportFragmentManager, viewModel.getStreamId() ?: "") { showUserMenu(it) }
                }
            }
            else -> Unit
        }
    }

    /**
     * The chosen option is matched by comparing its display text with the string resources.
     */
    internal fun showUserMenu(userInfo: UserInfo) {
        val menuItems = listOf(OptionsMenuDialog.MenuOption(getString(R.string.action_report)), OptionsMenuDialog.MenuOption(getString(R.string.action_block)))
        OptionsMenuDialog.show(supportFragmentManager, userInfo.username, menuItems) { onSelect ->
            if (onSelect.optionName == getString(R.string.action_report)) {
                // The reported user id is decoded through LiveStreamManager before conversion to a long.
                ReportMenuDialog.show(supportFragmentManager, getString(R.string.title_report_user), LiveStreamManager.decodeUserId(userInfo.id).toLong(), resources.getStringArray(R.array.report_user_reasons).toList())
            } else if(onSelect.optionName == getString(R.string.action_block)) {
                // Blocking needs confirmation; the result comes back through getBlockState to
                // onBlockResult.
                showConfirmDialog(getString(R.string.block_user_title), getString(R.string.block_user_message), actionText = getString(R.string.action_block), onConfirm = {
                    viewModel.blockUser(LiveStreamManager.decodeUserId(userInfo.id).toLong())
                })
            }
        }
    }

    private fun onBlockResult(it: BlockState) {
        // On success, a block message for the user, with id 0 when missing, is sent through the
        // manager.
        if (it.status == RequestState.SUCCESS) {
            liveStreamManager?.sendCustomMessage(CustomMessageData.createBlockMessage(it.userId ?: 0L).toString())
        }
    }

}

private const val TAG = "StreamerHostActivity"
/**
 * Shared key between newIntent and the getParcelableExtra call in onCreate.
 */
private const val EXTRA_LIVE_STREAM_CONFIGURATION = "stream_config"
/**
 * The receiver matches these action strings exactly as written.
 */
private const val MESSAGE_END_LIVE_STREAM = ".action.END_LIVE_STREAM"
private const val MESSAGE_ENTER_PIP_MODE = ".action.ENTER_PIP_MODE"
/**
 * Matches one or more consecutive CR or LF characters, which are replaced by a single newline.
 */
private const val SUPPORT_NEW_LINE_REGEX = "[\r\n]+"
private const val UNECESSARY_NEW_LINE = "\n"
