package o

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.EmailValidator
import com.belsarel.R
import com.belsarel.core_lib.repository.network.response.AccountRes
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.IdentityServerRepository
import com.belsarel.service.repository.account.ChangePhoneNumberDataModel
import com.belsarel.service.repository.identityserver.EmailDataModel
import common.Resource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/*
 * What the code step of the password reset and of a contact change (ForgotPasswordOtpCodeFragment) names around it.
 */

/** A contact as the code step shows and sends it. */
object ContactFormatter {
    fun isEmail(value: String): Boolean = EmailValidator.isValid(value)

    /** An address masked as the reports mask it; a number all but its last three digits. */
    fun mask(value: String): String = if (isEmail(value)) UrlUtils.maskEmail(value) else UrlUtils.maskSuffix(value, 3)
}

/**
 * Whoever started a contact change learns the verified number ([callback]) or address ([emailCallback]): the profile
 * editors' listeners on ProfileEvents.
 */
object ResultCodeHolder {
    val callback: ((String) -> Unit)? get() = ProfileEvents.phoneUpdated
    val emailCallback: ((String) -> Unit)? get() = ProfileEvents.emailUpdated
}

/** The contact change's outcome after the account is refreshed: a screen to go on to, or why not. */
sealed class RequestEvent {
    class Navigate(val destination: Intent) : RequestEvent()
    class Error(val message: String?) : RequestEvent()
}

/** Each outcome is delivered once; [reset] drops one not delivered yet, as a new request starts. */
class RequestEvents : MutableLiveData<RequestEvent>() {
    private var pending = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in RequestEvent>) =
        super.observe(owner) { if (pending) { pending = false; observer.onChanged(it) } }

    override fun setValue(value: RequestEvent?) {
        pending = true
        super.setValue(value)
    }

    fun reset() {
        pending = false
    }
}

val requestEvents = RequestEvents()

/** Changes the signed-in account's address or number with a verified code. */
class OtpRequestViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    fun resetState() = disposables.clear()

    fun changeContact(emailAddress: String, code: String?, token: String?, callBack: (Boolean, String) -> Unit) =
        send(IdentityServerRepository.newInstance().changeEmailAccount(EmailDataModel(emailAddress, token, code, DeviceInfo.getDevice())), callBack)

    fun verifyContact(phoneNumber: String, code: String?, token: String?, callBack: (Boolean, String) -> Unit) =
        send(IdentityServerRepository.newInstance().changePhoneNumber(
            ChangePhoneNumberDataModel(phoneNumber = phoneNumber, code = code, signedToken = token, device = DeviceInfo.getDevice())), callBack)

    // True only for a 200 answer whose body says so, with its message, else the generic one; a refused answer gets the generic
    // one (ApiResult keeps its whole error body, JSON, as its message).
    private fun send(call: Single<Resource<GeneralResponse>>, callBack: (Boolean, String) -> Unit) {
        val fallback = ResourceStrings.get(R.string.error_something_went_wrong)
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { callBack(false, it.localizedMessage ?: fallback) },
                onSuccess = {
                    if (it.code() == 200) callBack(it.data?.status ?: false, it.data?.message ?: fallback)
                    else callBack(false, fallback)
                }
            )
            .addTo(disposables)
    }

    override fun onCleared() = disposables.clear()
}

/** The signed-in account read again after a verified contact. */
class OtpVerifyViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    val verifyEvents = MutableLiveData<VerifyEvent>()

    fun refresh() {
        AccountRepository.getInstance().getAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { verifyEvents.value = VerifyEvent.Failure(it.message) },
                onSuccess = { result ->
                    verifyEvents.value = result.data?.let { VerifyEvent.Success(it) } ?: VerifyEvent.Failure(result.message)
                }
            )
            .addTo(disposables)
    }

    override fun onCleared() = disposables.clear()

    sealed class VerifyEvent {
        class Success(private val account: AccountRes) : VerifyEvent() {
            fun response(): AccountRes = account
        }

        class Failure(val message: String?) : VerifyEvent()
    }
}
