/*
 * Runs the wallet screen's network requests. Each public action builds a request, runs the
 * matching WalletRepository call on an IO thread and turns the reply into one WalletViewState set
 * on the shared state LiveData. A failure becomes NetworkErrorState. The buy-gem flag goes out
 * separately through buyGemEnabled. Transaction history is paged through pageIndex and pageSize,
 * which persist between calls. The history and detail requests start from a HashMap obtained by
 * reflection before their own keys are added, and every subscription goes into one
 * CompositeDisposable that is cleared with the ViewModel.
 */
package o

import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.commons.model.UserDevice
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.model.ValidateUserData
import com.belsarel.core_lib.model.ValidateUserResponse
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.WalletRepository
import com.belsarel.service.repository.wallet.ActivateWalletData
import com.belsarel.service.repository.wallet.SendGemRequest
import com.belsarel.service.repository.wallet.SendGemResponse
import com.belsarel.service.repository.wallet.WalletTransactionDetailResponse
import com.belsarel.service.repository.wallet.WalletTransactionHistoryResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import o.WalletViewModel.WalletViewState.ActivateWalletViewState
import o.WalletViewModel.WalletViewState.GemSentViewState
import o.WalletViewModel.WalletViewState.GetUserInWalletViewState
import o.WalletViewModel.WalletViewState.NetworkErrorState
import o.WalletViewModel.WalletViewState.OnGoingTransactionViewState
import o.WalletViewModel.WalletViewState.TransactionDetailsViewState
import o.WalletViewModel.WalletViewState.TransactionHistoryViewState

class WalletViewModel : ViewModel() {
    companion object {
        private val TAG: String = WalletViewModel::class.java.simpleName
    }

    /**
     * Holds every in-flight subscription so clear(), dispose() and onCleared() can cancel them
     * together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Built on first use, so no repository exists until the first request is made.
     */
    private val repository: WalletRepository by lazy {
        WalletRepository.newInstance()
    }

    /**
     * Single stream for all results; observers tell them apart by WalletViewState subclass, and
     * each reply overwrites the previous value.
     */
    val state = MutableLiveData<WalletViewState>()
    /**
     * Cached result of the last wallet settings load: false unless a load succeeded with the flag
     * set, and reset to false whenever a load fails.
     */
    private var allowBuyGem = false
    private var walletSettingsLoaded = false
    private val _buyGemEnabled = MutableLiveData<Boolean>()
    val buyGemEnabled: LiveData<Boolean>
        get() = _buyGemEnabled

    private val _hasMore = MutableLiveData<Boolean>()
    val hasMore: LiveData<Boolean>
        get() = _hasMore
    /**
     * Taken from the last history reply's hasMorePages, and false when the body is null or the
     * request failed.
     */
    var hasMorePages = false
    /**
     * One-based page counter: the first page is 1 and each follow-up call moves it up by one.
     */
    private var pageIndex = 1
    /**
     * Page length sent as pagesize with every history request.
     */
    private var pageSize = 10

    /**
     * This will get user in wallet
     * @param usernameOrId username or userId
     *
     */
    fun validateUser(usernameOrId: String, byUsername: Boolean = true) {
        // Exactly one of username or userId is filled, with type telling the server which one to
        // use; the logged event records the same choice.
        val validateUserData = ValidateUserData()
        if (byUsername) {
            validateUserData.username = usernameOrId
            validateUserData.type = "username"
            val apiParamTypes = "userName"
            AppLogger.logEvent("validateUserInWallet", apiParamTypes)
        } else {
            // Text that isLong() rejects, such as "abc", is sent as userId 0 rather than raising
            // an error.
            val id = if (usernameOrId.isLong()) usernameOrId.toLong() else 0L
            validateUserData.userId = id
            validateUserData.type = "userid"
            val apiParamTypes = "userID"
            AppLogger.logEvent("validateUserInWallet", apiParamTypes)
        }
        // subscribeOn runs the request on the IO pool and observeOn delivers the result on the
        // main thread, which setting state.value requires; every other request uses the same pair.
        val observable = repository.validateUsersInWallet(validateUserData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        // onSuccess passes the raw HTTP code, so non-success replies also reach the view, with an
        // empty ValidateUserResponse when there is no body.
        disposables.add(
            observable.subscribeBy(
                onError = {
                    AppLogger.log(TAG, "validateUserInWallet onError : ${it.message}", it)
                    state.value = NetworkErrorState(it.localizedMessage ?: "")
                },
                onSuccess = {
                    val code = it.code()
                    val response = it.body() ?: ValidateUserResponse()
                    state.value = GetUserInWalletViewState(code, response)
                }
            )
        )
    }

    /**
     * If walletSettingsLoaded is false, the flag is requested from the server and posted when the
     * answer arrives; otherwise the cached allowBuyGem is posted at once.
     */
    fun checkBuyGemEnabled() {
        if (!walletSettingsLoaded) {
            loadWalletSettings {
                _buyGemEnabled.value = it
            }
        } else {
            _buyGemEnabled.value = allowBuyGem
        }
    }
    /**
     * This will get the user's wallet settings
     *
     */
    private fun loadWalletSettings(onResult: (Boolean) -> Unit) {
        // onResult is called on both paths, so the caller always gets a value; a failed call, or a
        // reply missing any level of data.android.allowBuyGem, yields false.
        val observable = repository.walletSettings()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        disposables.add(
            observable.subscribeBy(
                onError = {
                    allowBuyGem = false
                    onResult(allowBuyGem)
                },
                onSuccess = {
                    val result = it.body()
                    allowBuyGem = result?.data?.android?.allowBuyGem ?: false
                    onResult(allowBuyGem)
                }
            )
        )
    }

    /**
     * This will send Gem to user
     * @param user the user who will receive the gem
     * @param amount amount to send
     */
    fun sendGem(user: User, amount: Double, passcode: String?) {
        val request = SendGemRequest()

        // The device sent with the transfer carries the current notification token from
        // NotificationTokenStore.
        val device = UserDevice()
        device.notificationToken = app.NotificationTokenStore.getToken()
        request.device = device

        request.recipientId = user.id
        request.amount = amount

        // A passcode is attached only if it has exactly four characters; null or any other length,
        // such as "12345", leaves stringPasscode unset.
        if (passcode != null && passcode.length == 4) {
            // it was set by user
            // add it to request
            request.stringPasscode = passcode
        }

        val observable = repository.confirmSendGem(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        // On success the view gets the recipient and the amount as text (5.0 arrives as "5.0"),
        // plus the reply or an empty SendGemResponse when the body is null.
        disposables.add(
            observable.subscribeBy(
                onError = {
                    state.value = NetworkErrorState(it.localizedMessage ?: "")
                    AppLogger.log(TAG, "confirmSendGem onError : ${it.message}", it)
                },
                onSuccess = {
                    val response = it.body() ?: SendGemResponse()
                    state.value = GemSentViewState(user, amount.toString(), response)
                }
            )
        )
    }

    /**
     * This will activate user's wallet
     *
     */
    fun activateWallet() {
        // The activation request carries the device description from DeviceInfo.getDevice().
        val data = ActivateWalletData()
        data.device = DeviceInfo.getDevice()

        val observable = repository.activateWallet(data)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        disposables.add(
            observable.subscribeBy(
                onError = {
                    AppLogger.log(TAG, "activateWallet onError : ${it.message}", it)
                    state.value = NetworkErrorState(it.localizedMessage ?: "")
                },
                onSuccess = {
                    val response = it.body() ?: GeneralResponse()
                    state.value = ActivateWalletViewState(response)
                }
            )
        )
    }

    fun loadOngoingTransactions() {

        // Ongoing transactions come back in one request with no paging, so pageIndex and
        // hasMorePages are left untouched.
        val observable = repository.getOngoingTransactionHistory()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        disposables.add(
            observable.subscribeBy(
                onError = {
                    AppLogger.log(TAG, "getOngoingTransactionHistory onError : ${it.message}", it)
                    state.value = NetworkErrorState(it.localizedMessage ?: "")
                },
                onSuccess = {
                    val response = it.body() ?: WalletTransactionHistoryResponse()
                    state.value = OnGoingTransactionViewState(response)

                }
            )
        )
    }

    /**
     * This will get the Transaction History of logged in user
     *
     */
    fun fetchTransactionHistory(first: Boolean = true) {
        // first resets to page 1; a follow-up call advances the counter before sending, so after a
        // first load the next call asks for page 2. The counter is not rolled back if that request
        // fails.
        if (first) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        // The base request parameters come from a helper that is resolved by reflection
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        // The class returned by ClassNameDecoder is loaded and its static getActivityToken field
        // is read with a null receiver; that object becomes the receiver when value is invoked
        // below.
        val paramsHolder = (ClassNameDecoder.decode(
            (6359 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
            MotionEvent.axisFromString("") + 29,
            16 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
        ) as Class<*>).getField("getActivityToken").get(null)
        // Reflection wraps exceptions thrown inside the invoked method, for example in
        // InvocationTargetException. The catch rethrows the inner cause when one exists, so
        // callers see the helper's own exception, and rethrows the original otherwise.
        @Suppress("UNCHECKED_CAST")
        val hashSet = try {
            val key = (KeyEvent.keyCodeFromString("") + 6359).toChar()
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            (ClassNameDecoder.decode(
                key,
                28 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                ExpandableListView.getPackedPositionType(0L) + 17
            ) as Class<*>).getMethod("value").invoke(paramsHolder) as HashMap<String, Any>
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }

        // The paging keys go into the base map returned by value, so they sit beside its existing
        // parameters and replace any entries with the same names.
        hashSet["pageindex"] = pageIndex
        hashSet["pagesize"] = pageSize

        val observable = repository.getTransactionHistory(hashSet)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        // hasMorePages is set before state is posted, so an observer reacting to
        // TransactionHistoryViewState already sees the new value.
        disposables.add(
            observable.subscribeBy(
                onError = {
                    hasMorePages = false
                    AppLogger.log(TAG, "getTransactionHistory onError : ${it.message}", it)
                    state.value = NetworkErrorState(it.localizedMessage ?: "")
                },
                onSuccess = {
                    hasMorePages = it.body()?.hasMorePages ?: false
                    val response = it.body() ?: WalletTransactionHistoryResponse()
                    state.value = TransactionHistoryViewState(first, response)
                }
            )
        )
    }

    /**
     * This will get the details of a wallet transaction
     *
     */
    fun loadTransactionDetails(id: Long, refType: String) {
        // The base request parameters come from a helper that is resolved by reflection
        val paramsHolder = (ClassNameDecoder.decode(
            (6359 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar(),
            TextUtils.lastIndexOf("", '0', 0) + 29,
            View.MeasureSpec.getSize(0) + 17
        ) as Class<*>).getField("getActivityToken").get(null)
        // Same lookup as in fetchTransactionHistory: the decoded class supplies a value method
        // whose HashMap becomes the request parameters, and wrapped exceptions are unwrapped to
        // their cause.
        @Suppress("UNCHECKED_CAST")
        val hashSet = try {
            val key = (6358 - ImageFormat.getBitsPerPixel(0)).toChar()
            val minVolume = AudioTrack.getMinVolume()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            (ClassNameDecoder.decode(
                key,
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 28,
                (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 16
            ) as Class<*>).getMethod("value").invoke(paramsHolder) as HashMap<String, Any>
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        // These are added after the base parameters, so they override any entries of the same
        // name.
        hashSet["id"] = id
        hashSet["referenceType"] = refType

        val observable = repository.getWalletTransactionDetails(hashSet)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        // A reply without a body still produces TransactionDetailsViewState, holding an empty
        // WalletTransactionDetailResponse.
        disposables.add(
            observable.subscribeBy(
                onError = {
                    AppLogger.log(TAG, "onError : ${it.message}", it)
                    state.value = NetworkErrorState(it.localizedMessage ?: "")
                },
                onSuccess = {
                    val response = it.body() ?: WalletTransactionDetailResponse()
                    state.value = TransactionDetailsViewState(response)
                }
            )
        )
    }


    /**
     * This will check if wallet is available
     *
     */
    fun isAvailable() = UserSession.currentUser().isWalletAvailable()

    /** Messaging a transaction's other side is offered while chat is allowed by the app settings. */
    fun isMessagingEnabled() = isChatAllowed(app.AppSettingsCache.load())

    /**
     * Cancels the running requests but keeps the container usable, so later calls can still add
     * subscriptions.
     */
    fun clear() {
        disposables.clear()
    }

    /**
     * After dispose() the container is finished: any subscription a later request adds is disposed
     * at once, so its reply never reaches state.
     */
    fun dispose() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    /**
     * Same effect as clear(); this is the one onCleared calls.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Runs when the ViewModel is cleared for good, cancelling requests so no reply is set on state
     * afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

    /**
     * Wallet View State
     */
    sealed class WalletViewState {
        /**
         * code is the raw HTTP status, so non-success replies arrive here too, with an empty
         * response when the body is missing.
         */
        data class GetUserInWalletViewState(val code: Int, val response: ValidateUserResponse) : WalletViewState()
        data class GemSentViewState(val user: User, val amount: String, val response: SendGemResponse) : WalletViewState()
        data class ActivateWalletViewState(val response: GeneralResponse) : WalletViewState()
        data class OnGoingTransactionViewState(val response: WalletTransactionHistoryResponse) : WalletViewState()
        /**
         * isFirstPage repeats the first argument of fetchTransactionHistory, telling the view
         * whether this page starts a fresh list or follows earlier pages.
         */
        data class TransactionHistoryViewState(val isFirstPage: Boolean, val response: WalletTransactionHistoryResponse) : WalletViewState()
        data class TransactionDetailsViewState(val response: WalletTransactionDetailResponse) : WalletViewState()
        /**
         * message is the exception's localized message, or an empty string when it has none.
         */
        data class NetworkErrorState(val message: String) : WalletViewState()
    }
}
