/*
 * Builds a login request from the current session's user info and the stored profile birth date,
 * then sends it through the games repository. The result is published as a ViewState on
 * loginResult. The call runs on the IO scheduler and delivers its result on the main thread, where
 * it is written to a private MutableLiveData that is exposed read-only. Each subscription is added
 * to one CompositeDisposable, which is cleared when the ViewModel is cleared or when
 * clearDisposables is called.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belsarel.R
import com.belsarel.android.discover.games.repository.network.model.LykaGamesLoginRequest
import com.belsarel.android.discover.games.repository.network.model.LykaGamesLoginResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LykaGamesViewModel: ViewModel() {

    /**
     * The repository is not fetched until doCreateLogin first reads navigation.
     */
    private val navigationLazy = lazy { GamesRepository.getInstance() }
    private val navigation get() = navigationLazy.value

    private val disposables = CompositeDisposable()

    private val loginLiveData =
        MutableLiveData<ViewState<LykaGamesLoginResponse>>()
    val loginResult: LiveData<ViewState<LykaGamesLoginResponse>>
        get() = loginLiveData

    fun doCreateLogin() {
        ((SessionStore.Current.getSession()?.getUserInfo())
            to ProfileStore.getProfile().getBirthDate()).let { (userInfo, birthdate) ->
            val request = LykaGamesLoginRequest().apply {
                userId = userInfo?.id.toString()
                username = userInfo?.username
                profilePictureUrl = userInfo?.preferredProfilePictureUrl
                // Optional fields are set only when non-empty, so null or empty values leave the
                // request's own defaults in place.
                if (!userInfo?.gender.isNullOrEmpty()) userInfo?.gender?.let {
                    // Upper-casing uses the default locale, so the result can differ between
                    // device locales.
                    gender = it.uppercase(Locale.getDefault())
                }
                if (!birthdate.isNullOrEmpty()) try {
                    this.birthdate = birthdate.formatBirthDate()
                } catch (e: ParseException) {
                    Logger.error(TAG, "formatBirthDate ${e.localizedMessage}", e)
                }
                if (!userInfo?.phoneNumber.isNullOrEmpty()) userInfo?.phoneNumber?.let {
                    mobileNumber = it
                }
                if (!userInfo?.emailAddress.isNullOrEmpty()) userInfo?.emailAddress?.let {
                    emailAddress = it
                }
            }
            // subscribeOn moves the network call to IO, and observeOn keeps the LiveData
            // assignments on the main thread, where setting value is allowed.
            navigation.doCreateLogin(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        loginLiveData.value = ViewState(
                            null, false,
                            ResourceProvider.getString(R.string.error_something_went_wrong))
                        Logger.error(TAG, "doCreateLoginSession ${it.localizedMessage}", it)
                    },
                    onSuccess = {
                        loginLiveData.value = ViewState(
                            it.getData(), it.isSuccessful(),
                            ResourceProvider.getString(R.string.error_something_went_wrong)
                        )
                    }
                )
                .also {
                    disposables.add(it)
                }
        }
    }

    private fun String.formatBirthDate(): String {
        Logger.debug(TAG, "getBirthdate == $this")

        // Example: "03/15/1990 12:00:00 AM" parses with this 12-hour pattern and is reformatted as
        // "1990-03-15".
        val formatter = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault())
        val newFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // This logs a second parse of the same string, so a bad date throws here before the return
        // line runs.
        Logger.debug(TAG, "getBirthdate formatter == ${formatter.parse(this) ?: Date()}")

        // An unparsable birthdate throws ParseException, which is not caught here; doCreateLogin
        // catches it and leaves the request's birthdate unset.
        return newFormatter.format(formatter.parse(this) ?: Date())
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes any pending login, so no result is written after the ViewModel is
        // gone.
        disposables.clear()
    }

    /**
     * clear(), unlike dispose(), leaves the composite usable, so doCreateLogin can be called again
     * afterwards.
     */
    fun clearDisposables() = disposables.clear()

    companion object {
        const val TAG = "LykaGamesViewModel"
    }

}
