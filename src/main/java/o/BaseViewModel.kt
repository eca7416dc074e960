package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.model.request.EditProfileField
import com.belsarel.profile.data.repository.model.response.toUserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * The view models' base: one loading flag and one set of Rx subscriptions, disposed when the view
 * model is cleared; for the profile screens (BaseViewModelFragment) also the signed-in user's
 * details and the last save's outcome.
 */
abstract class BaseViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    val compositeDisposable: CompositeDisposable
        get() = disposables

    val isLoading = MutableLiveData<Boolean>()

    /** The signed-in user's details, as stored and then as the profile service returns them. */
    val userInfo = MutableLiveData<UserInfo>()

    /**
     * True after [onSaved], false after [onRequestFailed]; each outcome reaches the screen once (a view made again, as
     * after a rotation or a return from the back stack, does not show its toast or error dialog again).
     */
    val isSuccessful: MutableLiveData<Boolean> = SingleLiveEvent()

    /** Whether the screen's input differs from what is saved (the save button follows it). */
    val inputChanged = MutableLiveData<Boolean>()

    private val profileEditor by lazy { ProfileEditor() }

    fun disposables(): CompositeDisposable = disposables

    fun loading(): MutableLiveData<Boolean> = isLoading

    fun loadingState(): MutableLiveData<Boolean> = isLoading

    /** Set when the screen's input changes (the screens validate it anew). */
    fun validationTrigger(): MutableLiveData<Boolean> = inputChanged

    fun profileRepository(): ProfileEditor = profileEditor

    /**
     * Publishes the stored user info; unless [cachedOnly], then fetches the profile (which the
     * repository stores) and publishes that too.
     */
    fun fetchUserInfo(cachedOnly: Boolean) {
        bindUserInfo(DataManager.getUserInfo())
        if (cachedOnly) return
        profileEditor.fetchProfileForEditing()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { AppLogger.error(TAG, it.message, it) },
                onSuccess = { resource ->
                    val profile = resource.data?.data
                    if (resource.isSuccess && profile != null) bindUserInfo(profile.toUserInfo())
                }
            )
            .addTo(disposables)
    }

    /** Saves one field of the profile; [onSaved] or [onRequestFailed] follows the answer. */
    fun saveField(field: EditProfileField, value: Any?) {
        isLoading.value = true
        profileEditor.saveProfile(mapOf(field to value), null, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { onRequestFailed() },
                onSuccess = { if (it.isSuccess) onSaved() else onRequestFailed() }
            )
            .addTo(disposables)
    }

    open fun bindUserInfo(userInfo: UserInfo?) {
        this.userInfo.value = userInfo
    }

    open fun onSaved() {
        isLoading.value = false
        isSuccessful.value = true
    }

    fun onRequestFailed() {
        isLoading.value = false
        isSuccessful.value = false
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        private const val TAG = "BaseViewModel"
    }
}
