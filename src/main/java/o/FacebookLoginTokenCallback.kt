/*
 * Runs the Facebook login once a notification token is known. It attaches a device carrying that
 * token to the request, sends the request, and, if the server accepts it, saves the returned token
 * and continues with the settings store load. The result of that second step reaches
 * FacebookLoginSuccessCallback. A rejected first response, or any error in the stream, ends in
 * FacebookLoginErrorCallback. The request object is filled in place before sending.
 */
package o

import o.ApiResult as ApiResponse
import app.Resource
import com.belsarel.commons.model.UserDevice
import com.belsarel.core_lib.repository.network.request.FacebookLoginReq
import com.belsarel.core_lib.repository.network.response.AccountRes
import com.belsarel.core_lib.repository.network.response.FaceBookLoginResponse

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import android.text.TextUtils

import java.util.UUID

internal class FacebookLoginTokenCallback(
    private val req: FacebookLoginReq,
    private val receiver: RegistrationViewModel
) : (String) -> Unit {
    override fun invoke(token: String) {
        // The token may be empty here, because TokenErrorCallback passes an empty string on
        // failure; the device is still attached and the login goes ahead.
        req.device = UserDevice().apply { notificationToken = token }.apply {
            // Appends a random suffix to the device id when the decoded value equals "dev".
            if (decrypt(charArrayOf(), 12829 - TextUtils.getOffsetBefore("", 0)).intern() == "dev") deviceId += UUID.randomUUID()
        }
        // Adding the subscription to the view model's disposables means clearing the view model
        // cancels a login still in flight.
        receiver.repository.loginFaceBookAccount(req)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .flatMap { loginResponse(receiver, it) }
            .subscribeBy(
                onError = FacebookLoginErrorCallback(receiver),
                onSuccess = FacebookLoginSuccessCallback(receiver)
            )
            .addTo(receiver.disposables)
    }

    /**
     * Runs inside flatMap. On a true status it saves the token, if one is present, and returns the
     * settings load as the next Single. Otherwise it posts a failure and throws; RxJava turns the
     * throw into an error that FacebookLoginErrorCallback receives.
     */
    private fun loginResponse(
        receiver: RegistrationViewModel,
        it: ApiResponse<FaceBookLoginResponse>
    ): Single<ApiResponse<AccountRes>> {
        return if (it.data?.status == true) {
            it.data?.data?.token?.let { receiver.userStore.saveToken(it) }
            receiver.settingsStore.load()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
        } else {
            // Setting value directly works here because the earlier observeOn moves this flatMap
            // onto the main thread, which LiveData requires.
            receiver.loginResult.value = Resource(app.LoginResult.Failure())
            throw Exception()
        }
    }

    private companion object {
        private const val CIPHER_KEY = -2013306748402561231L

        // Runtime string decoding: each char is XORed with its index times the step and with the key.
        private fun decrypt(chars: CharArray, step: Int): String {
            // Index and step live in shared StringCipherState, so the lock is held for the whole
            // loop; without it, concurrent callers would overwrite each other's position.
            synchronized(StringCipherState.lock) {
                StringCipherState.step = step
                val result = CharArray(chars.size)
                StringCipherState.index = 0
                while (StringCipherState.index < chars.size) {
                    result[StringCipherState.index] =
                        ((chars[StringCipherState.index].code xor StringCipherState.index * StringCipherState.step).toLong() xor CIPHER_KEY).toInt().toChar()
                    StringCipherState.index++
                }
                return String(result)
            }
        }
    }
}
