/*
 * Backs the cash-out screens. It pages encashment history and settlement bank accounts, loads
 * transaction details, bank lists and gem rates, and sends add, edit, delete, encash and cancel
 * requests through BankRepository and WalletRepository. Each request runs on the io scheduler,
 * delivers on the main thread, and is held in disposables until onCleared clears them. Most
 * answers are written as a State to the one stateLiveData, which events(), result and bankState()
 * re-map into types for each screen, while bank lists and gem rates go to their own LiveData. The
 * paged fetches build their parameter map by reflection through ClassNameResolver, then add
 * pageindex and pagesize from shared counters.
 */
package com.belsarel.android.wallet.ui.encashment.viewmodel

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.BankResponseState
import com.belsarel.R
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.BankRepository
import com.belsarel.service.repository.WalletRepository
import com.belsarel.service.repository.bank.BankSettlementData
import com.belsarel.service.repository.bank.DeleteBankData
import com.belsarel.service.repository.bank.EncashmentData
import com.belsarel.service.repository.bank.GemRatesResponse
import com.belsarel.service.repository.bank.SelectBankResponse
import com.belsarel.service.repository.bank.SettlementBankAccountResponse
import com.belsarel.service.repository.wallet.EncashmentHistoryResponse
import com.belsarel.service.repository.wallet.WalletTransactionDetailResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import o.AppLogger
import o.ClassNameResolver
import o.DeviceInfo
import o.EncashmentNavigator
import javax.inject.Inject
import o.PasscodeChecker
import o.ResourceProvider

class EncashmentViewModel : ViewModel() {

    /**
     * Must be injected before sellGems, show or isNavigatorShowing runs, since reading an
     * uninitialized lateinit property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var maintenanceManager: EncashmentNavigator

    /**
     * Every request subscription lands here, whether through add or addTo, so clearing it drops
     * all pending callbacks at once; disposables() returns this same instance.
     */
    val disposables = CompositeDisposable()
    /**
     * Both repositories are built on first use, so a view model that never fetches history or
     * details never creates WalletRepository.
     */
    private val bankRepository by lazy { BankRepository.newInstance() }
    private val walletRepository by lazy { WalletRepository.newInstance() }

    /**
     * One page counter shared by the history and bank-account fetches: a first-page call to either
     * resets it to 1, and each next-page call to either raises it by one. For example, calls with
     * true, false, false leave it at 3, sent with pagesize 10.
     */
    private var pageIndex: Int = 1
    private var pageSize: Int = 10

    var conversionRate: Double = 1.00

    var exchangeRate: Double = 0.0
    var validationValue: Double = 0.0
    var country : String = "Philippines"
    var currency : String = "PHP"
    private var reservedCount = 20


    /**
     * The isFirstPage flags echo the argument of the fetch that produced the page, so an observer
     * can tell a reload from a further page.
     */
    sealed class State {
        data class BankSettlementListState(val isFirstPage: Boolean, val response: SettlementBankAccountResponse)     : State()
        data class AddBankSettlementState(val response: GeneralResponse)     : State()
        data class EditBankState(val response: GeneralResponse)     : State()
        data class DeleteBankState(val bankId: Long, val response: GeneralResponse)      : State()
        data class EncashGemState(val response: GeneralResponse)     : State()
        data class GemRatesState(val response: GemRatesResponse)     : State()
        data class CancelGemEncashmentState(val response: GeneralResponse)     : State()
        data class EncashmentHistoryState(val isFirstPage: Boolean, val response: EncashmentHistoryResponse)     : State()
        data class EncashmentDetailsState(val response: WalletTransactionDetailResponse)     : State()
        /**
         * Written by every failing request except fetchBankList and fetchGemRates, so it reaches
         * all three mapped streams below.
         */
        data class NetworkErrorState(val message: String)                                    : State()
    }

    /**
     * Holds only the latest state: a later answer overwrites an earlier one, and an observer that
     * attaches later receives whatever value is current.
     */
    val stateLiveData = MutableLiveData<State>()

    /** The gem rates' answer, for the currency picker. */
    sealed class GemRateState {
        data class Success(val response: GemRatesResponse) : GemRateState()
        data class Error(val error: String?) : GemRateState()
    }

    /**
     * Kept apart from stateLiveData, so gem rate answers never pass through the screen mappers
     * below.
     */
    private val gemRateState = MutableLiveData<GemRateState>()

    fun getGemRateState(): LiveData<GemRateState> = gemRateState

    /** The cash-out history screen's results: a page of history, a cancel's answer, or an error. */
    sealed class Event {
        data class Ready(val isRefresh: Boolean, val state: EncashmentHistoryResponse) : Event()
        data class Failure(val response: GeneralResponse) : Event()
        data class Error(val error: String?) : Event()
    }

    /** stateLiveData's history, cancel and error states as the history screen reads them. */
    fun events(): LiveData<Event> = MediatorLiveData<Event>().apply {
        addSource(stateLiveData) {
            when (it) {
                is State.EncashmentHistoryState -> value = Event.Ready(it.isFirstPage, it.response)
                is State.CancelGemEncashmentState -> value = Event.Failure(it.response)
                is State.NetworkErrorState -> value = Event.Error(it.message)
                else -> {}
            }
        }
    }

    /** The transaction detail screen's results: the details, a cancel's answer, or an error. */
    sealed class Result {
        data class Response(val value: WalletTransactionDetailResponse) : Result()
        data class Verified(val value: GeneralResponse) : Result()
        data class Failure(val error: String?) : Result()
    }

    /** stateLiveData's details, cancel and error states as the transaction detail screen reads them. */
    val result: LiveData<Result> = MediatorLiveData<Result>().apply {
        addSource(stateLiveData) {
            when (it) {
                is State.EncashmentDetailsState -> value = Result.Response(it.response)
                is State.CancelGemEncashmentState -> value = Result.Verified(it.response)
                is State.NetworkErrorState -> value = Result.Failure(it.message)
                else -> {}
            }
        }
    }

    /** The bank account list's results: a page of accounts, a delete's answer (with the deleted account's id), or an error. */
    sealed class BankState {
        data class Loaded(val isRefresh: Boolean, val response: SettlementBankAccountResponse) : BankState()
        data class Result(val response: GeneralResponse, val bank: Long) : BankState()
        data class Error(val error: String?) : BankState()
    }

    /** stateLiveData's bank list, delete and error states as the bank account list reads them. */
    fun bankState(): LiveData<BankState> = MediatorLiveData<BankState>().apply {
        addSource(stateLiveData) {
            when (it) {
                is State.BankSettlementListState -> value = BankState.Loaded(it.isFirstPage, it.response)
                is State.DeleteBankState -> value = BankState.Result(it.response, it.bankId)
                is State.NetworkErrorState -> value = BankState.Error(it.message)
                else -> {}
            }
        }
    }

    fun loadBanks() = fetchBankSettlementAccounts()

    /**
     * isRefresh is passed straight through as isFirstPage, so true reloads page 1 and false
     * advances the shared pageIndex.
     */
    fun loadMoreBanks(isRefresh: Boolean) = fetchBankSettlementAccounts(isRefresh)

    fun deleteBank(id: Long, passcode: String?) = deleteBankAccount(id, passcode)

    fun isPasscodeEnabled() = hasPasscode()

    fun disposables() = disposables

    /**
     * Defaults to the first page, which resets pageIndex.
     */
    fun loadHistory(isRefresh: Boolean = true) = fetchEncashmentHistory(isRefresh)

    fun cancelEncashment(body: EncashmentData) = cancelGemEncashment(body)

    /** The wallet home's name for the cancel: its answer is the Verified result. */
    fun verifyEncashment(body: EncashmentData) = cancelGemEncashment(body)

    /**
     * Sets pageIndex, gets the parameter map, adds the paging keys and sends the request. The
     * isFirstPage captured here travels unchanged into the resulting EncashmentHistoryState.
     */
    fun fetchEncashmentHistory(isFirstPage: Boolean = true) {
        if (isFirstPage) {
            pageIndex = 1
        } else {
            pageIndex ++
        }

        // The request parameter map comes from a class resolved at runtime
        val paramsHolder = (ClassNameResolver.resolve(
            (TextUtils.indexOf("", "", 0) + 6359).toChar(),
            ImageFormat.getBitsPerPixel(0) + 29,
            17 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)) as Class<*>)
            .getField("getActivityToken").get(null)
        // A static field read from the first resolved class is passed as the receiver of the
        // second class's value() method, and that call's result is used as the mutable map of
        // request parameters.
        @Suppress("UNCHECKED_CAST")
        val props: HashMap<String, Any> = try {
            (ClassNameResolver.resolve(
                (TextUtils.indexOf("", '0') + 6360).toChar(),
                View.combineMeasuredStates(0, 0) + 28,
                17 - TextUtils.getOffsetBefore("", 0)) as Class<*>)
                .getMethod("value").invoke(paramsHolder) as HashMap<String, Any>
        } catch (e: Throwable) {
            // Method.invoke wraps anything value() throws in InvocationTargetException. Rethrowing
            // the cause surfaces the underlying exception, and a throwable with no cause is
            // rethrown as it is.
            throw e.cause ?: e
        }
        // The paging keys are put after the map is obtained, so they replace any pageindex or
        // pagesize it already held.
        props["pageindex"] = pageIndex
        props["pagesize"] = pageSize

        // observeOn on the main thread lets the callbacks set LiveData value directly, while
        // subscribeOn still moves the request itself onto the io scheduler despite coming second.
        // A null data field becomes an empty EncashmentHistoryResponse.
        disposables.add(
            walletRepository.getEncashmentHistory(props)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        AppLogger.d("getEncashmentHistory", "onSuccess : ${it.message}")
                        stateLiveData.value = State.NetworkErrorState(it.localizedMessage ?: ResourceProvider.getString(R.string.error_something_went_wrong))
                    },
                    onSuccess = {
                        AppLogger.d("getEncashmentHistory", "onSuccess : ${it.data}")
                        stateLiveData.value = State.EncashmentHistoryState(isFirstPage, it.data ?: EncashmentHistoryResponse())
                    }
                )
        )
    }

    /**
     * Not paged, so pageIndex is left alone. id and referenceType go into the map, and the answer
     * becomes EncashmentDetailsState, which only the result mapper forwards.
     */
    fun fetchTransactionDetails(id : Long, referenceType : String) {
        // The request parameter map comes from a class resolved at runtime
        val paramsHolder = (ClassNameResolver.resolve(
            ((ViewConfiguration.getTouchSlop() shr 8) + 6359).toChar(),
            28 - (Process.myTid() shr 22),
            View.MeasureSpec.makeMeasureSpec(0, 0) + 17) as Class<*>)
            .getField("getActivityToken").get(null)
        // Same two-step lookup as in the history fetch, with the same unwrapping of reflective
        // failures below.
        @Suppress("UNCHECKED_CAST")
        val props: HashMap<String, Any> = try {
            val classChar = (6358 - Process.getGidForName("")).toChar()
            val classIndex = 28 - Color.green(0)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            (ClassNameResolver.resolve(classChar, classIndex,
                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 16) as Class<*>)
                .getMethod("value").invoke(paramsHolder) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        props["id"] = id
        props["referenceType"] = referenceType

        disposables.add(walletRepository.getWalletTransactionDetails(props)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.d("getTransactionDetails", "onError : ${it.message}")
                    stateLiveData.value = State.NetworkErrorState(it.localizedMessage ?: ResourceProvider.getString(R.string.error_something_went_wrong))
                },
                onSuccess = {
                    AppLogger.d("getTransactionDetails", "onSuccess : $it")
                    AppLogger.d("getTransactionDetails", "onSuccess Response : ${it.data}")
                    stateLiveData.value = State.EncashmentDetailsState(it.data ?: WalletTransactionDetailResponse())
                }))
    }

    /**
     * Same paging rule on the shared pageIndex as fetchEncashmentHistory, and the same way of
     * getting the parameter map. The answer becomes BankSettlementListState for bankState().
     */
    fun fetchBankSettlementAccounts(isFirstPage: Boolean = true) {
        if (isFirstPage) {
            pageIndex = 1
        } else {
            pageIndex ++
        }

        // The request parameter map comes from a class resolved at runtime
        val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val maxVolume = AudioTrack.getMaxVolume()
        val paramsHolder = (ClassNameResolver.resolve(
            (6360 - (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1)).toChar(),
            28 - (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1),
            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 16) as Class<*>)
            .getField("getActivityToken").get(null)
        @Suppress("UNCHECKED_CAST")
        val props: HashMap<String, Any> = try {
            val classChar = (6358 - Process.getGidForName("")).toChar()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            (ClassNameResolver.resolve(classChar,
                (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 27,
                TextUtils.lastIndexOf("", '0', 0, 0) + 18) as Class<*>)
                .getMethod("value").invoke(paramsHolder) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        props["pageindex"] = pageIndex
        props["pagesize"] = pageSize

        // Registered through addTo instead of add; both put the subscription into disposables.
        bankRepository.getListBankSettlementAccount(props)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.d("getBankSettlementAccount", "onError : ${it.message}")
                    stateLiveData.value = State.NetworkErrorState(it.localizedMessage ?: ResourceProvider.getString(R.string.error_something_went_wrong))
                },
                onSuccess = {
                    AppLogger.d("getBankSettlementAccount", "onSuccess : ${it.data}")
                    stateLiveData.value = State.BankSettlementListState(isFirstPage, it.data ?: SettlementBankAccountResponse())
                }
            ).addTo(disposables)
    }

    /**
     * Separate from stateLiveData, and bankListLiveData exposes it read-only.
     */
    val bankListState = MutableLiveData<BankResponseState>()
    val bankListLiveData: LiveData<BankResponseState> get() = bankListState

    /**
     * On failure the state carries null data and false. On success it carries the response's data
     * and isSuccess flag. Both branches pass the generic error string as the message.
     */
    fun fetchBankList(countryCode: String) {
        disposables.add(bankRepository.getBankList(countryCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    bankListState.value = BankResponseState(
                        null,
                        false,
                        ResourceProvider.getString(R.string.error_something_went_wrong))
                },
                onSuccess = {
                    bankListState.value = BankResponseState(
                        it.data,
                        it.isSuccess,
                        ResourceProvider.getString(R.string.error_something_went_wrong)
                    )
                }
            ))
    }

    /**
     * The answer becomes AddBankSettlementState, which none of the three mappers forward, so a
     * screen must observe stateLiveData itself to see it.
     */
    fun addBankSettlementAccount(body: BankSettlementData) {

        bankRepository.addBankSettlementAccount(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.d("addBankSettlementAccount", "onSuccess : ${it.message}")
                    stateLiveData.value = State.NetworkErrorState(it.localizedMessage ?: ResourceProvider.getString(R.string.error_something_went_wrong))
                },
                onSuccess = {
                    AppLogger.d("addBankSettlementAccount", "onSuccess : ${it.data}")
                    stateLiveData.value = State.AddBankSettlementState(it.data ?: GeneralResponse())
                }
            ).addTo(disposables)
    }


    /**
     * id and passcode are copied into a fresh DeleteBankData, with passcode set as given, null
     * included. The id is also captured for DeleteBankState, so the answer can be matched to the
     * account even when the response carries no id.
     */
    fun deleteBankAccount(id : Long, passcode : String?) {

        val body =  DeleteBankData()

        body.id             = id
        body.stringPasscode = passcode

        disposables.add(
            bankRepository.deleteBankAccount(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        AppLogger.d("deleteBank", "onSuccess : ${it.message}")
                        stateLiveData.value = State.NetworkErrorState(it.localizedMessage ?: ResourceProvider.getString(R.string.error_something_went_wrong))
                    },
                    onSuccess = {
                        AppLogger.d("deleteBank", "onSuccess : ${it.data}")
                        stateLiveData.value = State.DeleteBankState(id, it.data ?: GeneralResponse())
                    }
                )
        )
    }

    /**
     * The answer becomes EditBankState, which is visible only on stateLiveData itself.
     */
    fun editBankSettlementAccount(body: BankSettlementData) {

        bankRepository.editBankSettlementAccount(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.d("confirmSendGem", "onSuccess : ${it.message}")
                    stateLiveData.value = State.NetworkErrorState(it.localizedMessage ?: ResourceProvider.getString(R.string.error_something_went_wrong))
                },
                onSuccess = {
                    AppLogger.d("confirmSendGem", "onSuccess : ${it.data}")
                    stateLiveData.value = State.EditBankState(it.data ?: GeneralResponse())
                }
            ).addTo(disposables)
    }

    /**
     * The answer becomes EncashGemState, visible only on stateLiveData. A null data field is
     * replaced by an empty GeneralResponse both in the log and in the state.
     */
    fun encashGem(body: EncashmentData) {

        bankRepository.encashGem(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.d("encashGem", "onError : ${it.message}")
                    stateLiveData.value = State.NetworkErrorState(it.localizedMessage ?: ResourceProvider.getString(R.string.error_something_went_wrong))
                },
                onSuccess = {
                    AppLogger.d("encashGem", "onSuccess : ${it.data ?: GeneralResponse()}")
                    stateLiveData.value = State.EncashGemState(it.data ?: GeneralResponse())
                }
            ).addTo(disposables)
    }

    /**
     * Writes DeviceInfo.getDevice() into the caller's body before sending, so the passed object is
     * changed. cancelEncashment and verifyEncashment both land here, and the answer feeds
     * Event.Failure and Result.Verified alike.
     */
    fun cancelGemEncashment(body: EncashmentData) {

        body.device = DeviceInfo.getDevice()

        disposables.add(bankRepository.cancelGemEncashment(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.d("cancelGemEncashment", "onError : ${it.message}")
                    stateLiveData.value = State.NetworkErrorState(it.localizedMessage ?: ResourceProvider.getString(R.string.error_something_went_wrong))
                },
                onSuccess = {
                    AppLogger.d("cancelGemEncashment", "onSuccess : ${it.data ?: GeneralResponse()}")
                    stateLiveData.value = State.CancelGemEncashmentState(it.data ?: GeneralResponse())
                }
            ))
    }


    /**
     * Errors carry localizedMessage, which may be null and has no fallback string here, unlike the
     * requests that write to stateLiveData.
     */
    fun fetchGemRates() {
        disposables.add(bankRepository.getGemRates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.d("getGemRates", "onSuccess : ${it.message}")
                    gemRateState.value = GemRateState.Error(it.localizedMessage)
                },
                onSuccess = {
                    AppLogger.d("getGemRates", "onSuccess : ${it.data}")
                    gemRateState.value = GemRateState.Success(it.data ?: GemRatesResponse())
                }
            ))
    }

    /**
     * A new PasscodeChecker is built on every call, so nothing is cached between checks.
     */
    fun hasPasscode(): Boolean {
        return PasscodeChecker().isEnabled()
    }

    /**
     * The two strings are passed to checkMaintenance exactly as written here.
     */
    fun sellGems() {
        maintenanceManager.checkMaintenance("sell-gems", "961")
    }

    fun show(fragmentManager: FragmentManager) {
        maintenanceManager.show(fragmentManager)
    }

    fun isNavigatorShowing() : Boolean {
        return maintenanceManager.isActive()
    }

    /**
     * clear() disposes every held subscription but leaves the container usable, so requests may be
     * added again afterwards.
     */
    fun clearDisposables() { disposables.clear() }

    /**
     * Runs when the owner is finished for good, stopping any request still in flight so that no
     * callback writes to LiveData afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }
}
