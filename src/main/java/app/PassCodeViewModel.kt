/*
 * Sends a user's passcode to the wallet repository for one of four actions: validate, set, lock
 * sending, or unlock sending. Each public action first rejects a null or empty passcode by posting
 * an error response right away. Otherwise it wraps the passcode in ChangePasscodeData and runs the
 * repository call on the io scheduler. It then posts the outcome on the main thread. Only
 * validatePassCode reports through response(), wrapped in Resource; the other three share
 * passcodeResponse, so an observer cannot tell which of them produced a value. Every subscription
 * is held in one CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.WalletRepository
import com.belsarel.service.repository.wallet.ChangePasscodeData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PassCodeViewModel : ViewModel() {

    companion object {
        private const val TAG: String = "PassCodeViewModel"
    }

    /**
     * Holds each in-flight request so that clearing it cancels callbacks that would otherwise
     * write to LiveData after the screen is gone.
     */
    private val disposable = CompositeDisposable()
    private val walletRepository: WalletRepository by lazy { WalletRepository.newInstance() }
    /**
     * Shared result channel for setPasscode, lockSendingGem and unlockSendingGem; a later call
     * overwrites an earlier result before an observer may have seen it.
     */
    private val passcodeResponseData : MutableLiveData<GeneralResponse> by lazy { MutableLiveData<GeneralResponse>() }
    val passcodeResponse : LiveData<GeneralResponse>
        get() = passcodeResponseData

    /**
     * Separate channel used only by validatePassCode, so validation results never mix with set or
     * lock results.
     */
    private val responseData = MutableLiveData<Resource<GeneralResponse>>()
    fun response(): LiveData<Resource<GeneralResponse>> = responseData

    fun validatePassCode(passcode : String?) {
        // Both null and "" take this path, so no request is made and observers get the
        // invalid-passcode message synchronously.
        if (passcode.isNullOrEmpty()){
            responseData.value = Resource(GeneralResponse("The passcode is invalid."))
            return
        }

        // subscribeOn affects the subscription wherever it sits in the chain, so the repository
        // work runs on io while both callbacks run on the main thread. Setting LiveData.value
        // requires the main thread.
        disposable.add(
            walletRepository.validateWalletPasscode(
                ChangePasscodeData().apply {
                    this.stringPasscode = passcode
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        Logger.e(TAG, "validatePassCode onError : ${it.message}", it)
                        responseData.value = Resource(GeneralResponse(it.localizedMessage))
                    },

                    onSuccess = {
                        Logger.d(TAG, "validatePassCode onSuccess : ${it.data}")
                        responseData.value = Resource(it.data ?: GeneralResponse())
                    }
                )
        )
    }

    /**
     * Follows the same validate-then-request flow as validatePassCode but reports through
     * passcodeResponse without a Resource wrapper.
     */
    fun setPasscode(passcode: String?) {
        if (passcode.isNullOrEmpty()){
            passcodeResponseData.value = GeneralResponse("The passcode is invalid.")
            return
        }
        disposable.add(
            walletRepository.setWalletPasscode(
                ChangePasscodeData().apply {
                    this.stringPasscode = passcode
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        DebugLog.d("setWalletPasscode", "onSuccess : ${it.message}")
                        passcodeResponseData.value = GeneralResponse(it.localizedMessage)
                    },

                    onSuccess = {
                        DebugLog.d("setWalletPasscode", "onSuccess : $it")
                        DebugLog.d("setWalletPasscode", "onSuccess Response : ${it.data}")
                        passcodeResponseData.value = it.data ?: GeneralResponse()
                    }
                )
        )
    }

    /**
     * Same flow as setPasscode, calling the repository's lockSendingGem with the passcode.
     */
    fun lockSendingGem(passcode: String?) {
        if (passcode.isNullOrEmpty()){
            passcodeResponseData.value = GeneralResponse("The passcode is invalid.")
            return
        }
        disposable.add(
            walletRepository.lockSendingGem(
                ChangePasscodeData().apply {
                    this.stringPasscode = passcode
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        DebugLog.d("lockSendingGem", "onSuccess : ${it.message}")
                        passcodeResponseData.value = GeneralResponse(it.localizedMessage)
                    },

                    onSuccess = {
                        DebugLog.d("lockSendingGem", "onSuccess : ${it.data}")
                        passcodeResponseData.value = it.data ?: GeneralResponse()
                    }
                )
        )
    }

    /**
     * Same flow as lockSendingGem, calling unlockSendingGem instead.
     */
    fun unlockSendingGem(passcode: String?) {
        if (passcode.isNullOrEmpty()){
            passcodeResponseData.value = GeneralResponse("The passcode is invalid.")
            return
        }
        disposable.add(
            walletRepository.unlockSendingGem(
                ChangePasscodeData().apply {
                    this.stringPasscode = passcode
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        DebugLog.d("unlockSendingGem", "onError : ${it.message}")
                        passcodeResponseData.value = GeneralResponse(it.localizedMessage)
                    },

                    onSuccess = {
                        DebugLog.d("unlockSendingGem", "onSuccess : ${it.data}")
                        passcodeResponseData.value = it.data ?: GeneralResponse()
                    }
                )
        )
    }

    /**
     * clear() disposes the pending requests but, unlike dispose(), leaves the container able to
     * accept new ones.
     */
    fun clearIfNotDisposed() {
        if (!disposable.isDisposed) {
            disposable.clear()
        }
    }

    fun clearDisposables() {
        disposable.clear()
    }

    /**
     * Clearing here cancels outstanding requests when the owner is finished, so no callback fires
     * into a dead ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

}
