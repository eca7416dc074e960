/*
 * Holds account-editing and lookup actions for the UI as an Android ViewModel. Each public method
 * builds a request model, calls a lazily created repository, runs the call on the IO scheduler and
 * delivers the outcome on the main thread. Results leave by three routes: a callback argument, the
 * shared ProfileEvents.profileUpdated listener, or the uiState LiveData that editMerchantAddress
 * and searchNearby both write. Most subscriptions go into one CompositeDisposable, which clear()
 * empties. A private companion helper rebuilds the key parameter that searchNearby sends from a
 * byte array.
 */
package o

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.R
import okhttp3.MultipartBody
import com.belsarel.core_lib.model.ValidateUserData
import com.belsarel.core_lib.model.ValidateUserResponse
import com.belsarel.core_lib.service.repository.account.ChangeAvatarResponse
import com.belsarel.core_lib.service.repository.account.EditMerchantAddressData
import com.belsarel.core_lib.service.repository.account.EditMerchantProfileData
import com.belsarel.core_lib.service.repository.account.EditUserProfileData
import com.belsarel.core_lib.service.repository.account.UserBadgeReq
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.lib.base.LykaBaseApplication
import com.belsarel.service.repository.IdentityServerRepository
import com.belsarel.service.repository.SearchPlaceRepository
import com.belsarel.service.repository.account.ChangePhoneNumberDataModel
import com.belsarel.service.repository.identityserver.EmailDataModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import app.AccountRepository
import o.LocationViewModel.UiState

/**
 * The ViewModel takes no constructor arguments, so the default factory can create it; its
 * repositories are not injected but built lazily below.
 */
class AccountViewModel : ViewModel() {
    companion object {
        /**
         * decodeString checks these flags in order: the first true flag picks the input array,
         * bytes before chars, and ints is the fallback when both are false.
         */
        private val decodeFromBytes = true
        private val decodeFromChars = true
        /**
         * Lookup table of 26 characters; every index computed in decodeString must land in 0 to
         * 25, otherwise the array access throws ArrayIndexOutOfBoundsException.
         */
        private val decodeTable: CharArray = charArrayOf(
            '\u00c6', '\u00ce', '\u00ff', '\u00e6', '\u00d8', '\u00fe', '\u00c9',
            '\u00ca', '\u00f3', '\u00c7', '\u00d3', '\u00be', '\u00b6', '\u00cb', '\u00d1', '\u00bb', '\u00e7',
            '\u00d6', '\u00bc', '\u00d9', '\u00b9', '\u00dd', '\u00b2', '\u00ea', '\u00fa', '\u00f9'
        )
        /**
         * Subtracted from each table character to give the output character; Kotlin's Char minus
         * Int yields a Char whose code is lowered by this amount.
         */
        private val decodeOffset = 133

        /**
         * Log tag used by most log calls here, resolved once from the class's simple name.
         */
        val TAG: String = AccountViewModel::class.java.simpleName

        // Rebuilds an encoded string: each index (read from the end) picks a char of decodeTable
        private fun decodeString(chars: CharArray?, bytes: ByteArray?, ints: IntArray?, shift: Int): String {
            // The length and loop index live in sendMetadata.value and sendMetadata.TargetApi,
            // which are fields outside this method. The whole loop therefore runs under the lock
            // on sendMetadata.SuppressLint, so two concurrent calls cannot overwrite each other's
            // counters.
            return synchronized(sendMetadata.SuppressLint) {
                val table = decodeTable
                val offset = decodeOffset
                if (decodeFromBytes) {
                    // The array for the selected branch must be non-null, since the !! throws
                    // NullPointerException otherwise; a caller passes only the array the flags
                    // select.
                    sendMetadata.value = bytes!!.size
                    val out = CharArray(sendMetadata.value)
                    sendMetadata.TargetApi = 0
                    while (sendMetadata.TargetApi < sendMetadata.value) {
                        // Output is filled front to back while input is read back to front: for a
                        // 3-element input, out[0] comes from bytes[2] and out[2] from bytes[0].
                        // The byte plus shift gives the table index.
                        out[sendMetadata.TargetApi] =
                            table[bytes[sendMetadata.value - 1 - sendMetadata.TargetApi] + shift] - offset
                        sendMetadata.TargetApi++
                    }
                    return String(out)
                }
                if (decodeFromChars) {
                    sendMetadata.value = chars!!.size
                    val out = CharArray(sendMetadata.value)
                    sendMetadata.TargetApi = 0
                    while (sendMetadata.TargetApi < sendMetadata.value) {
                        // Same reversed walk as the byte branch, but the table index is the char's
                        // code minus shift rather than plus.
                        out[sendMetadata.TargetApi] =
                            table[chars[sendMetadata.value - 1 - sendMetadata.TargetApi].code - shift] - offset
                        sendMetadata.TargetApi++
                    }
                    return String(out)
                }
                sendMetadata.value = ints!!.size
                val out = CharArray(sendMetadata.value)
                sendMetadata.TargetApi = 0
                while (sendMetadata.TargetApi < sendMetadata.value) {
                    // The int variant also subtracts shift, like the char branch.
                    out[sendMetadata.TargetApi] =
                        table[ints[sendMetadata.value - 1 - sendMetadata.TargetApi] - shift] - offset
                    sendMetadata.TargetApi++
                }
                // Last expression of the synchronized block, which becomes the return value when
                // the ints branch runs.
                String(out)
            }
        }
    }

    /**
     * Created on the first call to accountRepository(), so a ViewModel that never edits the
     * account never builds an AccountRepository.
     */
    private val accountRepoProvider = lazy {
        AccountRepository()
    }

    private fun accountRepository() = accountRepoProvider.value

    /**
     * Same lazy pattern for the identity server repository, which only changePhone and changeEmail
     * use.
     */
    private val identityRepoProvider = lazy {
        IdentityServerRepository.newInstance()
    }

    private fun identityRepo() = identityRepoProvider.value

    /**
     * Sends a phone change with the verification code and signed token; callBack receives (status,
     * message) on the main thread.
     */
    fun changePhone(phoneNumber: String, code: String?, token: String?, callBack: ((Boolean, String?) -> Unit)) {
        val data = ChangePhoneNumberDataModel()
        data.phoneNumber = phoneNumber
        // Both country fields are filled from the same PreferenceCache().getCountry() value, each
        // read through a new PreferenceCache instance.
        data.country = PreferenceCache().getCountry()
        data.countryCode = PreferenceCache().getCountry()
        data.code = code
        data.signedToken = token
        data.device = DeviceInfo.getDevice()

        // subscribeOn applies to the upstream source wherever it sits in the chain, so the request
        // runs on the IO pool even though observeOn is written first; observeOn moves the
        // callbacks to the main thread.
        identityRepo().changePhoneNumber(data)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.log("changePhoneNumber", "onError : ${it.message}")
                    callBack(false, it.localizedMessage)
                },
                onSuccess = {
                    AppLogger.log(TAG, "onSuccess : $it")
                    AppLogger.log(TAG, "onSuccess response : ${it.body()}")
                    if (it.code() == 200) {
                        // With HTTP 200, the body's status decides success. A missing body or
                        // status counts as false, and a missing message falls back to the generic
                        // error string resource.
                        val status = it.body()?.status ?: false
                        val msg =
                            it.body()?.message ?: LykaBaseApplication.getInstance().resources
                                .getString(R.string.error_something_went_wrong)
                        callBack.invoke(status, msg)
                    } else {
                        // Any other HTTP code reports false with the response's HTTP status
                        // message and ignores the body.
                        callBack.invoke(false, it.message())
                    }
                }
            )
            .also(disposables::add)
    }

    /**
     * Works like changePhone but for e-mail, with the same 200 check and fallbacks, and sends no
     * country fields.
     */
    fun changeEmail(emailAddress: String, code: String?, token: String?, callBack: ((Boolean, String?) -> Unit)) {
        val data = EmailDataModel()
        data.emailAddress = emailAddress
        data.code = code
        data.signedToken = token
        data.device = DeviceInfo.getDevice()
        disposables.add(
            identityRepo().changeEmailAccount(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        callBack(false, it.localizedMessage)
                        AppLogger.log(TAG, "onError : ${it.message}")
                    },
                    onSuccess = {
                        AppLogger.log(TAG, "onSuccess : $it")
                        AppLogger.log(TAG, "onSuccess response : ${it.body()}")
                        if (it.code() == 200) {
                            val status = it.body()?.status ?: false
                            val msg =
                                it.body()?.message ?: LykaBaseApplication.getInstance().resources
                                    .getString(R.string.error_something_went_wrong)
                            callBack.invoke(status, msg)
                        } else {
                            callBack.invoke(false, it.message())
                        }
                    }
                )
        )
    }

    /**
     * The result goes to the listener in ProfileEvents.profileUpdated rather than to a callback
     * argument; if that listener is null, the result is dropped.
     */
    fun editProfile(editProfileData: EditUserProfileData) {
        // The success flag is the body's status, or false when the body is absent; the listener
        // also receives the body itself on success, and null on error.
        disposables.add(
                accountRepository().editUserProfile(editProfileData)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(
                                onError = {
                                    AppLogger.log(TAG, "onError : ${it.message}")
                                    ProfileEvents.profileUpdated?.invoke(false, null)
                                },
                                onSuccess = {
                                    AppLogger.log(TAG, "onSuccess : ${it.body().toString()}")
                                    ProfileEvents.profileUpdated?.invoke(it.body()?.status ?: false, it.body())
                                }
                        )
        )
    }

    /**
     * Same flow as editProfile for merchant data, reporting through the same
     * ProfileEvents.profileUpdated listener, so an observer cannot tell which of the two calls
     * produced a result.
     */
    fun editMerchantProfile(body: EditMerchantProfileData) {
        accountRepository().editMerchantProfile(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = {
                            AppLogger.log(TAG, "onError : ${it.message}")
                            ProfileEvents.profileUpdated?.invoke(false, null)
                        },
                        onSuccess = {
                            AppLogger.log(TAG, "onSuccess : ${it.body().toString()}")
                            ProfileEvents.profileUpdated?.invoke(it.body()?.status ?: false, it.body())
                        }
                )
                .also(disposables::add)
    }

    /**
     * Reports through uiStateData as UiState.Success rather than through a callback; on error,
     * false is posted together with the exception's localized message.
     */
    fun editMerchantAddress(body: EditMerchantAddressData) {
        disposables.add(
                accountRepository().editMerchantAddress(body)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(
                                onError = {
                                    AppLogger.log(TAG, "onError : ${it.message}")
                                    uiStateData.value = UiState.Success(false, it.localizedMessage)
                                },
                                onSuccess = {
                                    val isSuccess = it.body()?.status ?: false
                                    val mgs = it.body()?.message
                                    uiStateData.value = UiState.Success(isSuccess, mgs)
                                    AppLogger.log(TAG, "onSuccess : ${it.body().toString()}")
                                }
                        )
        )

    }

    /**
     * Uploads one file as a multipart part named "file", with the content type that
     * AndroidUtils.mimeTypeOf derives from the file.
     */
    fun changeAvatar(file: File, onChangeAvatarResult: (Boolean, ChangeAvatarResponse) -> Unit) {
        val parts = ArrayList<MultipartBody.Part>()
        val requestBody = AndroidUtils.mimeTypeOf(LykaBaseApplication.getInstance(), file)
        val body = MultipartBody.Part.createFormData(
            "file",
            file.name,
            file.asRequestBodyOfType(requestBody)
        )
        parts.add(body)
        // Errors become a ChangeAvatarResponse holding the localized message, or an empty string
        // when that is null, so the callback always gets a non-null response object.
        disposables.add(
            accountRepository().changeAvatar(parts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        AppLogger.log(TAG, "onError : ${it.message}")
                        onChangeAvatarResult(false, ChangeAvatarResponse(it.localizedMessage ?: ""))
                    },
                    onSuccess = {
                        AppLogger.log(TAG, "onSuccess : $it")
                        AppLogger.log(TAG, "onSuccess response: ${it.body().toString()}")
                        if (it.code()== 200) {

                            // A 200 with no body still reports, through a default
                            // ChangeAvatarResponse, with isSuccess false.
                            val isSuccess = it.body()?.status ?: false
                            onChangeAvatarResult(
                                isSuccess,
                                it.body() ?: ChangeAvatarResponse()
                            )
                        } else {
                            // A non-200 response carries the HTTP status message in the response
                            // object.
                            onChangeAvatarResult(
                                false,
                                ChangeAvatarResponse(it.message())
                            )
                        }
                    }
                )
        )

    }

    /**
     * Same multipart build and result handling as changeAvatar, but the request goes through
     * accountRepository().uploadAvatar.
     */
    fun changeCoverPhoto(file: File, onChangeCoverResult: (Boolean, ChangeAvatarResponse) -> Unit) {
        val parts = ArrayList<MultipartBody.Part>()
        val requestBody = AndroidUtils.mimeTypeOf(LykaBaseApplication.getInstance(), file)
        val body = MultipartBody.Part.createFormData(
            "file",
            file.name,
            file.asRequestBodyOfType(requestBody)
        )
        parts.add(body)
        disposables.add(
            accountRepository().uploadAvatar(parts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        AppLogger.log(TAG, "onError : ${it.message}")
                        onChangeCoverResult(false, ChangeAvatarResponse(it.localizedMessage ?: ""))
                    },
                    onSuccess = {
                        AppLogger.log(TAG, "onSuccess : $it")
                        AppLogger.log(TAG, "onSuccess response: ${it.body().toString()}")
                        if (it.code() == 200) {

                            val isSuccess = it.body()?.status ?: false
                            onChangeCoverResult(
                                isSuccess,
                                it.body() ?: ChangeAvatarResponse()
                            )
                        } else {
                            onChangeCoverResult(
                                false,
                                ChangeAvatarResponse(it.message())
                            )
                        }
                    }
                )
        )

    }

    /**
     * Holds most subscriptions started here. Property initializers run at construction, so it
     * exists before any method can be called, even though it is declared below them.
     */
    private val disposables = CompositeDisposable()

    /**THIS FUNCTION get nearby location by google place api
     *
     */
    fun searchNearby(lat: Double, lng: Double) {
        // Builds a new SearchPlaceRepository on each call rather than a lazy one.
        val searchPlaceRepo = SearchPlaceRepository.newInstance()
        val params = HashMap<String, String>()
        // The coordinates are joined with a comma, e.g. lat 1.5 and lng 103.8 give "1.5,103.8";
        // Double's toString is used, so the values keep full precision.
        params["location"] = "$lat,$lng"
        // Sorts results nearest first; no radius parameter is sent alongside it.
        params["rankby"] = "distance"
        // decodeString rebuilds the key value from the byte array, with a shift computed from
        // Drawable.resolveOpacity(0, 0) plus 127; intern() returns the pooled String instance for
        // that value.
        params["key"] = decodeString(
            null,
            byteArrayOf(
                -126, -109, -127, -104, -102, -103, -104, -105, -117, -115, -106, -107, -124, -119, -108,
                -109, -110, -111, -122, -112, -113, -114, -123, -115, -116, -125, -117, -118, -119, -120, -127, -127,
                -121, -122, -123, -124, -125, -126, -127
            ),
            null,
            Drawable.resolveOpacity(0, 0) + 127
        ).intern()
        // The result goes to uiStateData as UiState.Result: true with the body's data list, or an
        // empty list when the body or data is null. Errors post false with an empty list. This
        // subscription is not added to disposables.
        searchPlaceRepo.getGooglePlaceNearby(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.log(TAG, "AccountViewModel.searchNearbyFailed")
                    uiStateData.value = UiState.Result(false, arrayListOf<Any>())
                },
                onSuccess = {
                    AppLogger.log(TAG, "AccountViewModel.searchNearbySuccess")
                    val data = it.body()?.data ?: arrayListOf()
                    uiStateData.value = UiState.Result(true, data)
                }
            )
    }


    /**
     * editMerchantAddress and searchNearby both post here, using different UiState subtypes, so an
     * observer must check the subtype to know which call answered.
     */
    private val uiStateData = MutableLiveData<UiState<Any?>>()

    /**
     * Exposes the same mutable instance rather than a read-only LiveData, so callers can also post
     * to it.
     */
    val uiState: MutableLiveData<UiState<Any?>>
        get() = uiStateData

    /**
     * Picks the lookup type from the input. A numeric string that fits in a Long, e.g. "12345", is
     * sent as userId with type "userid". Anything else is sent as username, including a 20-digit
     * number beyond Long's range, where toLongOrNull returns null.
     */
    fun validateUser(usernameOrId: String, callBack: ((Boolean?, ValidateUserResponse?) -> Unit)) {
        val userData = ValidateUserData()
        if (TextChecks.isNumeric(usernameOrId) && usernameOrId.toLongOrNull() != null) {
            userData.userId = usernameOrId.toLong()
            userData.type = "userid"
            AppLogger.log("validateUserInWallet", "userID")
        } else {
            userData.username = usernameOrId
            userData.type = "username"
            AppLogger.log("validateUserInWallet", "userName")

        }
        // On error, the callback gets false and a new ValidateUserResponse carrying only the
        // exception message. On success, it gets the body status (false if absent) and the body,
        // which may be null.
        disposables.add(
            accountRepository().validateUserRaw(userData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        val userResp = ValidateUserResponse()
                        userResp.message = it.message
                        AppLogger.log(TAG, "onSuccess : ${it.message}")
                        callBack.invoke(false, userResp)
                    },
                    onSuccess = {
                        AppLogger.log(TAG, "onSuccess : ${it.body().toString()}")
                        callBack.invoke(it.body()?.status ?: false, it.body())
                    }
                )
        )
    }

    /**
     * Sends the badge visibility flag. Unlike the other methods, this consumes a stream through
     * onNext, so the callback fires for each response emitted after the debounce window. Errors
     * arrive as a GeneralResponse built from the localized message, and a null body as a default
     * GeneralResponse.
     */
    fun setBadgeVisibility(isVisible: Boolean, callBack: ((GeneralResponse) -> Unit)) {
        disposables.add(
            // debounce rapid toggles for 3 seconds
            accountRepository().userBadgeUpdate(UserBadgeReq(isVisible))
                .debounce(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        AppLogger.log(TAG, "onError : ${it.message}")
                        callBack.invoke(GeneralResponse(it.localizedMessage))
                    },
                    onComplete = {},
                    onNext = {
                        AppLogger.log(TAG, "onSuccess : ${it.body().toString()}")
                        callBack.invoke(it.body() ?: GeneralResponse())
                    }
                )
        )

    }

    /**
     * Disposes every subscription held in disposables but keeps the container usable, so later
     * calls can add new ones; calls never added to it, such as searchNearby and its subscription,
     * keep running.
     */
    fun clear() {
        disposables.clear()
    }


}
