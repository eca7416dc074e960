/*
 * Runs three passcode-reset network calls and publishes each outcome through its own LiveData for
 * the screen to observe. Each public action asks the lazily built repository for a call, applies
 * the shared schedulers, and writes either the response or the error into the matching LiveData,
 * logging errors under TAG. All subscriptions go into one CompositeDisposable that is cleared with
 * the view model. Nothing here ties the three calls together; the caller supplies the code,
 * request id and signed token.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.wallet.repository.network.response.RequestResetPasscodeResponse
import com.belsarel.android.wallet.repository.network.response.ValidateResetPasscodeResponse
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import common.applySchedulers
import app.UiState as Resource

class ResetPasscodeViewModel : ViewModel() {

    /**
     * The repository is created on the first repository() call rather than when the view model is
     * built, and is then reused.
     */
    private val repositoryLazy = lazy(ResetPasscodeRepositoryProvider)

    /**
     * Holds every subscription started here so that onCleared can cancel them all at once.
     */
    private val disposables = CompositeDisposable()

    private val requestResetPasscodeLiveData = MutableLiveData<Resource<RequestResetPasscodeResponse>?>()

    private val validateResetPasscodeLiveData = MutableLiveData<Resource<ValidateResetPasscodeResponse>?>()

    private val resetPasscodeLiveData = MutableLiveData<Resource<GeneralResponse>?>()

    private fun repository() = repositoryLazy.value

    /**
     * Falls back to an empty string when there is no session, no user info or no phone number, so
     * the calls below always get a non-null String.
     */
    fun phoneNumber(): String = SessionManager.currentSession()?.userInfo()?.phoneNumber
            ?: ""

    fun requestResetPasscodeResult() = requestResetPasscodeLiveData

    fun validateResetPasscodeResult() = validateResetPasscodeLiveData

    fun resetPasscodeResult() = resetPasscodeLiveData

    fun requestResetPasscode() {
        repository()
                .requestResetPasscode()
                .applySchedulers()
                .subscribeBy(
                        onError = {
                            requestResetPasscodeLiveData.value = Resource(null, error = it)
                            AppLogger.getInstance().logError(ResetPasscodeViewModel.TAG, it.localizedMessage, it)
                        },
                        onSuccess = {
                            requestResetPasscodeLiveData.value = Resource(it, true)
                        }
                )
                .addTo(disposables)
    }

    fun validateResetPasscode(code: String, requestId: String) {
        repository()
                .validateResetPasscode(phoneNumber(), code, requestId)
                .applySchedulers()
                .subscribeBy(
                        onError = {
                            validateResetPasscodeLiveData.value = Resource(null, error = it)
                            AppLogger.getInstance().logError(ResetPasscodeViewModel.TAG, it.localizedMessage, it)
                        },
                        onSuccess = {
                            validateResetPasscodeLiveData.value = Resource(it, true)
                        }
                )
                .addTo(disposables)
    }

    fun resetPasscode(stringPasscode: String, signedToken: String) {
        repository()
                .resetPasscode(stringPasscode, phoneNumber(), signedToken)
                .applySchedulers()
                .subscribeBy(
                        onError = {
                            resetPasscodeLiveData.value = Resource(null, error = it)
                            AppLogger.getInstance().logError(ResetPasscodeViewModel.TAG, it.localizedMessage, it)
                        },
                        onSuccess = {
                            resetPasscodeLiveData.value = Resource(it, true)
                        }
                )
                .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the pending subscriptions, so their success or error callbacks no longer run
        // afterwards.
        disposables.clear()
    }

    companion object {
        val TAG = ResetPasscodeViewModel::class.java.simpleName
    }
}
