/*
 * Holds the settings screens' server calls: block lists, report lists, password change, comment
 * settings, follow and logout. Each RxJava call runs on the IO scheduler and delivers its result
 * on the main thread, which lets it write `LiveData` values directly. The result goes to one of
 * four places: `blockResult`, a static `SettingsCallbacks` slot, a callback passed by the caller,
 * or `stateLive` for the coroutine-based comment setting. The four paged list loaders share one
 * `pageIndex` counter. Every subscription goes into `disposables`, which is emptied when the view
 * model is cleared.
 */
package com.belsarel.android.settings.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belsarel.R
import com.belsarel.android.settings.repository.req.ChangePasswordRequest
import com.belsarel.commons.model.UserDevice
import com.belsarel.core_lib.model.BlockPostDataModel
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.repository.blocklist.request.BLockUserData
import com.belsarel.core_lib.repository.blocklist.request.BlockPostData
import com.belsarel.core_lib.repository.blocklist.request.ReportPostData
import com.belsarel.core_lib.service.repository.account.FollowUserData
import com.belsarel.lib.base.LykaBaseApplication
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.service.repository.IdentityServerRepository
import com.belsarel.service.repository.SettingRepository
import com.belsarel.service.repository.postcomment.ChangeCommentStatusData
import com.belsarel.service.repository.settings.ReportUserData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import org.jetbrains.anko.doAsync

import o.AnnouncementManager
import o.AppLog
import o.BlockRepository
import o.CommentSettingsStore
import o.DebugLogger
import javax.inject.Inject
import o.LocalCache
import o.LocalDatabase
import o.LogoutTask
import o.NotificationTokenProvider
import o.PasswordRepository
import o.PreferenceStore
import o.PreferenceCache
import o.ReflectionHelper
import o.ServiceLocator
import o.SessionPreferences
import o.SettingsCallbacks
import o.SettingsResult
import o.UiState
import o.UserSession
import o.clearSession
import o.getDevice
import core.AccountManager

/**
 * State kept here lasts as long as the view model. Callers set `account`, `signedToken` and
 * `usePhoneNumber` before `changePassword`, and `currentUser` before `isCurrentUser`.
 */
class SettingsViewModel : ViewModel() {

    /**
     * Must be injected before `onAnnouncementAction` runs. Reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    @Inject
    lateinit var announcementManager: AnnouncementManager

    /**
     * Collects every Rx subscription started here so that `clearDisposables` can cancel any that
     * are still pending.
     */
    private val disposables = CompositeDisposable()

    /**
     * Internal so that `CoroutineErrorHandler` can post `Error` into it, while outside readers get
     * only the read-only `state`.
     */
    internal val stateLive = MutableLiveData<UiState>()
    val state: LiveData<UiState>
        get() = stateLive

    /**
     * Both repositories are built on first use, so a screen that never loads a list never creates
     * them.
     */
    private val resourceManagerHolder = lazy { BlockRepository.newInstance() }
    private val settingRepoHolder = lazy { SettingRepository.newInstance() }
    private val identityRepoHolder = ServiceLocator.lazyService { IdentityServerRepository.newInstance() }

    /**
     * Null until a caller assigns it. `isCurrentUser` treats null as "not the session user".
     */
    var currentUser: User? = null
    /**
     * Sent as the phone number when `usePhoneNumber` is true and as the email address otherwise.
     */
    var account: String = ""
    var signedToken: String = ""
    var usePhoneNumber: Boolean = false

    private fun resourceManager() = resourceManagerHolder.value
    private fun settingRepo() = settingRepoHolder.value

    /**
     * Loads one page of blocked users into `blockResult`. With `reset` the first page is
     * requested; otherwise the page after the last one requested by any of the four list loaders.
     */
    @SuppressLint("CheckResult")
    fun loadBlockedUsers(reset: Boolean = true) {
        // `pageIndex` changes before the request is built, so it has already moved even if
        // building the parameters throws.
        if (reset) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        // request parameters come from a provider resolved through reflection
        val paramsProvider = (ReflectionHelper.resolve((View.MeasureSpec.getSize(0) + 6359).toChar(),
                ImageFormat.getBitsPerPixel(0) + 29, 17 - (android.os.Process.myPid() shr 22)) as Class<*>)
                .getField("getActivityToken").get(null)
        // The parameter map comes from calling `value()` reflectively on the provider read from
        // the static field. Reflection wraps anything the target throws, so the catch rethrows the
        // underlying cause when there is one. The exception leaves this method before any request
        // is sent.
        val getBlocklistData = try {
            (ReflectionHelper.resolve((6359 - View.resolveSize(0, 0)).toChar(),
                    Color.rgb(0, 0, 0) + 16777244, 17 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)) as Class<*>)
                    .getMethod("value").invoke(paramsProvider) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // These two keys overwrite any values the provider's map already held. Example:
        // `loadBlockedUsers(true)` sends pageindex 1 and pagesize 10; two following calls with
        // `false` send 2, then 3.
        getBlocklistData["pageindex"] = pageIndex
        getBlocklistData["pagesize"] = pageSize

        // `subscribeOn` affects the upstream wherever it is placed, so the request runs on IO
        // while both handlers run on the main thread, as `blockResult.value` requires.
        resourceManager().blockedUsers(getBlocklistData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    DebugLogger.log(TAG, " BlockedUserList onError: $it")
                    blockResult.value = SettingsResult.BlockedUsersLoaded(false, false, null)
                },
                onSuccess = {
                    val status = it.isSuccessful() && (it.body()?.status ?: false)

                    blockResult.value = SettingsResult.BlockedUsersLoaded(status, reset, it.body())
                    DebugLogger.log(TAG, "BlockedUserList onSuccess: ${it.body()}")
                }
            ).also {
                // The subscription is kept so that `onCleared` can dispose of it if the response
                // arrives after the screen is gone.
                disposables.add(it)
            }
    }

    /**
     * Posts `UserUnblocked` to `blockResult`. On success it carries the user passed in; on error
     * both the user and the body are null, so the receiver cannot tell which user failed.
     */
    @SuppressLint("CheckResult")
    fun unblockUser(blockedUserData: User) {
        // Only `unblockedUserId` is set. `blockUser` fills the other id field of the same request
        // type.
        val data = BLockUserData()
        data.unblockedUserId = blockedUserData.id

        resourceManager().getUnBlockUser(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = {
                            blockResult.value = SettingsResult.UserUnblocked(false, null, null)
                        },
                        onSuccess = {
                            DebugLogger.log(TAG, "unBlockUser onSuccess: ${it.body()}")
                            val status = it.body()?.status ?: false

                            blockResult.value = SettingsResult.UserUnblocked(status, blockedUserData, it.body())
                        }
                ).also {
                    disposables.add(it)
                }
    }

    /**
     * Reports only through `callBack`, not `blockResult`. On error the message is the exception's
     * localized message, which may be null.
     */
    @SuppressLint("CheckResult")
    fun blockUser(blockedUserData: User, callBack: (isSuccess: Boolean, data: User, message: String?) -> Unit) {
        val data = BLockUserData()
        data.blockedUserId = blockedUserData.id

        resourceManager().blockUser(data)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    callBack(
                        false,
                        blockedUserData,
                        it.localizedMessage
                    )
                    DebugLogger.log(TAG,  "blockedUser onError: $it")
                },
                onSuccess = {
                    DebugLogger.log(TAG,  "blockedUser onSuccess: ${it.body()}")
                    val status = it.body()?.status ?: false
                    val message = it.body()?.message
                        ?: LykaBaseApplication.getInstance().resources.getString(R.string.error_something_went_wrong)
                    callBack(status, blockedUserData, message)
                }
            ).also {
                disposables.add(it)
            }
    }

    /**
     * Same paging as `loadBlockedUsers`, sharing its `pageIndex`. Example: after
     * `loadBlockedUsers(true)`, a call to `loadBlockedPosts(false)` asks for page 2 of blocked
     * posts. The result goes to the static `SettingsCallbacks.blockedPostsCallback` and is dropped
     * if that slot is null.
     */
    @SuppressLint("CheckResult")
    fun loadBlockedPosts(reset: Boolean = true) {
        if (reset) {
            pageIndex = 1
        } else {
            pageIndex++
        }

        // request parameters come from a provider resolved through reflection
        val complexToFloat = TypedValue.complexToFloat(0)
        // The provider field and the `value()` method are resolved the same way as in
        // `loadBlockedUsers`, and so is the unwrapping of reflective failures below.
        val paramsProvider = (ReflectionHelper.resolve(
                ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 6359).toChar(),
                28 - TextUtils.indexOf("", ""),
                16 - KeyEvent.getModifierMetaStateMask().toByte()) as Class<*>)
                .getField("getActivityToken").get(null)
        val getBlockedPostData = try {
            val flingChar = (6359 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            (ReflectionHelper.resolve(flingChar,
                    29 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                    17 - TextUtils.indexOf("", "")) as Class<*>)
                    .getMethod("value").invoke(paramsProvider) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        getBlockedPostData["pageindex"] = pageIndex
        getBlockedPostData["pagesize"] = pageSize

        // Success needs both an HTTP success and a body whose `status` is true. A missing body
        // counts as failure. The second argument carries `reset`, not a block status.
        resourceManager().blockedPosts(getBlockedPostData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLog.e(TAG, "getListBlockedPost onError: ${it.localizedMessage}", it)
                    SettingsCallbacks.blockedPostsCallback?.invoke(
                        /* isSuccess = */ false, /* userBlocked = */ false, /* response = */ null
                    )
                },
                onSuccess = {
                    SettingsCallbacks.blockedPostsCallback?.invoke(
                        /* isSuccess = */ it.isSuccessful() && (it.body()?.status ?: false),
                        /* userBlocked = */ reset, /* response = */ it.body()
                    )
                    AppLog.d(TAG, "getListBlockedPost onSuccess: ${it.body()}")
                }
            ).also {
                disposables.add(it)
            }
    }

    /**
     * Posts to `SettingsCallbacks.unhidePostCallback` and ignores the HTTP code: only the body's
     * `status` decides success, and a null body means false.
     */
    @SuppressLint("CheckResult")
    fun unhidePost(blockedPostData: BlockPostDataModel) {
        val data = BlockPostData()
        data.unblockedpostid = blockedPostData.blockedPostId
        resourceManager().getUnBlockPost(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = {
                            SettingsCallbacks.unhidePostCallback?.invoke(
                                /* isSuccess = */ false, /* blockedPost = */ null, /* blockData = */ null
                            )
                            DebugLogger.log(TAG,  "unhidePost onError: $it")
                        },
                        onSuccess = {
                            SettingsCallbacks.unhidePostCallback?.invoke(
                                /* isSuccess = */ it.body()?.status ?: false, /* blockedPost = */ blockedPostData, /* blockData = */ it.body()
                            )
                            DebugLogger.log(TAG, "unHidePost onSuccess: ${it.body()}")
                        }
                ).also {
                    disposables.add(it)
                }
    }

    /**
     * Third list loader on the shared `pageIndex`. The result goes to
     * `SettingsCallbacks.reportedUsersCallback` with the same success rule and the same `reset`
     * argument as the blocked lists.
     */
    @SuppressLint("CheckResult")
    fun loadReportedUsers(reset: Boolean = true) {
        if (reset) {
            pageIndex = 1
        } else {
            pageIndex++
        }

        // request parameters come from a provider resolved through reflection
        val tapChar = ((ViewConfiguration.getTapTimeout() shr 16) + 6359).toChar()
        val uptimeMillis = SystemClock.uptimeMillis()
        val paramsProvider = (ReflectionHelper.resolve(tapChar,
                29 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                16 - android.os.Process.getGidForName("")) as Class<*>)
                .getField("getActivityToken").get(null)
        // As in the other loaders, a reflective failure is rethrown as its cause after `pageIndex`
        // has already changed.
        val getReportedUserData = try {
            (ReflectionHelper.resolve(((ViewConfiguration.getDoubleTapTimeout() shr 16) + 6359).toChar(),
                    MotionEvent.axisFromString("") + 29, TextUtils.indexOf("", "", 0, 0) + 17) as Class<*>)
                    .getMethod("value").invoke(paramsProvider) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        getReportedUserData["pageindex"] = pageIndex
        getReportedUserData["pagesize"] = pageSize

        // This list and reported posts come from the settings repository; the blocked lists come
        // from the block repository.
        settingRepo().getLisReportedUser(getReportedUserData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = {
                            AppLog.e(TAG, "GetReportedUsers onError: ${it.localizedMessage}", it)
                            SettingsCallbacks.reportedUsersCallback?.invoke(
                                /* isSuccess = */ false, /* userBlocked = */ false, /* response = */ null
                            )
                        },
                        onSuccess = {
                            SettingsCallbacks.reportedUsersCallback?.invoke(
                                /* isSuccess = */ it.isSuccessful() && (it.body()?.status ?: false),
                                /* userBlocked = */ reset, /* response = */ it.body()
                            )
                            AppLog.d(TAG, "GetReportedUsers onSuccess: ${it.body()}")
                        }
                ).also {
                    disposables.add(it)
                }
    }

    /**
     * Sends the session's device with the report. The callback gets the body's status and message,
     * with the generic error string when the body has no message.
     */
    @SuppressLint("CheckResult")
    fun reportUser(blockedUserId: Long, callback: (isSuccess: Boolean, message: String?) -> Unit) {
        val params = ReportUserData()
        params.reportedUserId = blockedUserId
        params.device = UserSession.getDevice()

        settingRepo().reportUser(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = {
                            callback(false, it.localizedMessage)
                            DebugLogger.log(TAG,  "doReportUser onError: $it")
                        },
                        onSuccess = {
                            DebugLogger.log(TAG,  "doReportUser onSuccess: ${it.body()}")
                            val status = it.body()?.status ?: false
                            val message = it.body()?.message
                                    ?: LykaBaseApplication.getInstance().resources.getString(R.string.error_something_went_wrong)

                            callback(status, message)
                        }
                ).also {
                    disposables.add(it)
                }
    }

    /**
     * Mirrors `reportUser` but sets `unreportedUserId`. On error the callback gets false and the
     * exception's localized message.
     */
    @SuppressLint("CheckResult")
    fun unreportUser(reportedUserId: Long,
                     callback: (isSuccess: Boolean, message: String?) -> Unit) {
        val params = ReportUserData()
        params.unreportedUserId = reportedUserId
        params.device = UserSession.getDevice()

        settingRepo().getUnReportUser(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onSuccess = {
                            DebugLogger.log(TAG,  "unReportUser onSuccess: ${it.body()}")
                            val status = it.body()?.status ?: false
                            val message = it.body()?.message
                                    ?: LykaBaseApplication.getInstance().resources.getString(R.string.error_something_went_wrong)

                            callback(status, message)
                        },
                        onError = {
                            DebugLogger.log(TAG,  "unReportUser onError: $it")
                            callback(false, it.localizedMessage)
                        }
                ).also {
                    disposables.add(it)
                }
    }

    /**
     * Fourth loader on the shared `pageIndex`. The result goes to
     * `SettingsCallbacks.reportedPostsCallback`, or nowhere if that slot is null.
     */
    @SuppressLint("CheckResult")
    fun loadReportedPosts(reset: Boolean = true) {
        if (reset) {
            pageIndex = 1
        } else {
            pageIndex++
        }

        // request parameters come from a provider resolved through reflection
        val paramsProvider = (ReflectionHelper.resolve(((KeyEvent.getMaxKeyCode() shr 16) + 6359).toChar(),
                28 - (ViewConfiguration.getTouchSlop() shr 8), 17 - TextUtils.indexOf("", "", 0, 0)) as Class<*>)
                .getField("getActivityToken").get(null)
        // Any reflective failure here reaches the caller as its cause, and no request is sent.
        val getReportedPostData = try {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val minVolume = AudioTrack.getMinVolume()
            (ReflectionHelper.resolve(
                    ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 6358).toChar(),
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 28,
                    View.combineMeasuredStates(0, 0) + 17) as Class<*>)
                    .getMethod("value").invoke(paramsProvider) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        getReportedPostData["pageindex"] = pageIndex
        getReportedPostData["pagesize"] = pageSize

        settingRepo().getListReportedPost(getReportedPostData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = {
                            AppLog.e(TAG, "GetReportedUsers onError: ${it.localizedMessage}", it)
                            SettingsCallbacks.reportedPostsCallback?.invoke(
                                /* isSuccess = */ false, /* userBlocked = */ false, /* response = */ null
                            )
                        },
                        onSuccess = {
                            SettingsCallbacks.reportedPostsCallback?.invoke(
                                /* isSuccess = */ it.isSuccessful() && (it.body()?.status ?: false),
                                /* userBlocked = */ reset, /* response = */ it.body()
                            )

                            AppLog.d(TAG, "GetReportedUsers onSuccess: ${it.body()}")
                        }
                ).also {
                    disposables.add(it)
                }
    }

    /**
     * Posts to `SettingsCallbacks.unreportPostCallback`. As in `unhidePost`, only the body's
     * `status` decides success.
     */
    @SuppressLint("CheckResult")
    fun unreportPost(blockedPostData: BlockPostDataModel) {
        val data = ReportPostData()
        // The id is taken from `reportedPostId`, not from the `blockedPostId` that `unhidePost`
        // uses on the same model type.
        data.unreportedpostId = blockedPostData.reportedPostId
        data.device = UserSession.getDevice()

        settingRepo().getUnReportPost(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = {
                            SettingsCallbacks.unreportPostCallback?.invoke(/* isSuccess = */ false, /* blockedPost = */ null, /* blockData = */ null)
                            DebugLogger.log(TAG,  "unReportPost onError: $it")
                        },
                        onSuccess = {
                            SettingsCallbacks.unreportPostCallback?.invoke(it.body()?.status ?: false, /* blockedPost = */ blockedPostData, /* blockData = */ it.body())
                            DebugLogger.log(TAG,  "unReportPost onSuccess: ${it.body()}")
                        }
                ).also {
                    disposables.add(it)
                }
    }

    fun onAnnouncementAction() {
        announcementManager.clearState()
    }


    /**
     * Reads `account`, `signedToken` and `usePhoneNumber` from this view model, so they must be
     * set first. The outcome goes to `blockResult` as `PasswordChanged`, with a null body on
     * error.
     */
    @SuppressLint("CheckResult")
    fun changePassword(
            oldPassword: String,
            newPassword: String,
            confirmPassword: String
    ) {
        val params = ChangePasswordRequest()
        // The same flag chooses both the request field that carries `account` and, below, the
        // repository endpoint, so the two always agree.
        if(usePhoneNumber){
            params.phoneNumber = account
        }else{
            params.emailAddress = account
        }
        params.signedToken = signedToken
        params.oldPassword = oldPassword
        params.newPassword = newPassword
        params.confirmPassword = confirmPassword

        // The device sent with the request carries only the current notification token.
        val device = UserDevice()
        val token = NotificationTokenProvider.getToken()
        device.notificationToken = token
        params.device = device

        val changePasswordSingle = if(usePhoneNumber) {
            PasswordRepository.changePasswordByPhone(params)
        } else {
            PasswordRepository.changePasswordByEmail(params)
        }
        changePasswordSingle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = {
                            blockResult.value = SettingsResult.PasswordChanged(null)
                            AppLog.e(TAG, "changePasswordV3 onError : ${it.message}", it)
                        },
                        onSuccess = {
                            blockResult.value = SettingsResult.PasswordChanged(it.body())
                            AppLog.d(TAG, "changePasswordV3 onSuccess : ${it.body()}")
                        }
                ).also {
                    disposables.add(it)
                }
    }

    /**
     * Comment-status value shared by `updatePostComments`, `updateCommentStatus` and
     * `refreshSettingView`. It starts at 1, the same default `refreshSettingView` uses when
     * nothing is cached.
     */
    var currentTab: Int = 1
    /**
     * The one page counter for all four list loaders. A `reset` call sets it to 1; any other call
     * increments it.
     */
    private var pageIndex: Int = 1
    /**
     * Never changed, so every list request asks for pages of 10.
     */
    private var pageSize: Int = 10

    /**
     * Sends `currentTab` to the server and then saves it locally, publishing Loading and then
     * Success on `stateLive`. If the request throws, `CoroutineErrorHandler` posts Error and the
     * local save and Success are skipped.
     */
    fun updateCommentStatus() {
        // The handler is passed in the launch context so that an exception from this coroutine
        // reaches `stateLive` as `Error` instead of being left unhandled.
        viewModelScope.launch(CoroutineErrorHandler(CoroutineExceptionHandler.Key, this)) {
            stateLive.value = UiState.Loading
            settingRepo().changeCommentStatus(
                    ChangeCommentStatusData(
                            commentStatus = currentTab
                    )
            )
            // The local save runs only after the server call has returned without throwing, so the
            // stored status follows the server's.
            CommentSettingsStore().saveCommentStatus(currentTab)
            stateLive.value = UiState.Success
        }
    }

    /** The comment setting's saving state, as the post-comments page observes it. */
    fun postComments(): LiveData<UiState> = state

    /**
     * Sets the value before saving it, because `updateCommentStatus` reads `currentTab` rather
     * than taking an argument.
     */
    fun updatePostComments(value: Int) {
        currentTab = value
        updateCommentStatus()
    }

    /** Back on the menu: the comment setting held here is the saved one again. */
    fun refreshSettingView() {
        // A missing cached status falls back to 1.
        currentTab = PreferenceCache().getCommentStatus() ?: 1
    }

    /**
     * Shared result stream for `loadBlockedUsers`, `unblockUser` and `changePassword`. Receivers
     * tell the results apart by their `SettingsResult` subtype.
     */
    val blockResult = MutableLiveData<SettingsResult>()

    fun getBlockedUsersResult(): LiveData<SettingsResult> = blockResult

    fun loadMoreBlockedUsers(reset: Boolean) = loadBlockedUsers(reset)

    /**
     * Logs the account out, then clears local state and reports the server's status and message
     * through `callBack`.
     */
    fun initialize(context: Context, callBack: (isSuccess: Boolean, message: String?) -> Unit) {
        AccountManager.logoutAccount { status, message ->
            doAsync {
                ServiceLocator.reset(context)
                UserSession.clearSession()
                LocalDatabase(context).clearAll()
                ShopModuleApp.clearInMemoryData()
            }
            // These clears and the start of `LogoutTask` run on the thread that delivers the
            // logout result, before `callBack` is called.
            LocalCache.getInstance().clear()
            PreferenceStore.clear(context)
            SessionPreferences.clear(context)
            LogoutTask(context).execute()
            callBack(status, message)
        }
    }

    /**
     * `&&` binds tighter than `||`, so this is: empty or null, or (shorter than 2 and equal to
     * "0"). Examples: null gives true, "0" gives true, "12" gives false.
     */
    fun isFbIdBlank(): Boolean {
        return UserSession.getUser().fbId.isNullOrEmpty() || (UserSession.getUser().fbId?.length ?: 0) < 2
                && UserSession.getUser().fbId == "0"
    }



    /**
     * Runs when the owner is gone for good. Stopping the subscriptions keeps late responses from
     * reaching `blockResult` or the callbacks.
     */
    public override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }


    /**
     * `clear` disposes every held subscription but leaves the container usable, so calls made
     * afterwards are still tracked.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    /** Follows [user] (the following list's rows); [callBack] gets the result, the user and the server's message. */
    fun follow(user: User, callBack: (isSuccess: Boolean, user: User?, message: String?) -> Unit) {
        // On success the `User` passed in gets `isFollowing = true` in place before it is handed
        // back. The message is taken from the response data first, then from the response itself.
        disposables.add(o.AccountRepository.getInstance().followUserResource(FollowUserData(userId = user.id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { callBack(false, user, it.message) },
                onSuccess = { callBack(it.isSuccess, user.apply { if (it.isSuccess) isFollowing = true }, it.data?.message ?: it.message) }
            ))
    }

    /**
     * Only cancels pending subscriptions. The page counter and the other fields are left as they
     * are.
     */
    fun reset() = clearDisposables()

    /**
     * False when `currentUser` is null. Otherwise it compares that user's id with the session's
     * user id.
     */
    fun isCurrentUser(): Boolean = currentUser != null && (currentUser?.id == UserSession.getUserId())

    companion object {
        val TAG = "SettingsViewModel"
    }
}
