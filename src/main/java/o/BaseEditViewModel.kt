package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.model.request.EditProfileField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * The base of the screens that edit one part of the signed-in user's profile: the user's stored details, whether
 * there is something to save, and saving the edited fields through the profile editor (which stores the profile it
 * gets back). [saved] turns true once the server took the change; [error] carries its refusal.
 */
abstract class BaseEditViewModel : ViewModel() {

    private val profileEditor by lazy { ProfileEditor() }
    private val disposables = CompositeDisposable()
    private val userInfoLiveData = MutableLiveData<UserInfo>()
    private val saveEnabledLiveData = MutableLiveData<Boolean>()
    // A save's outcome reaches the screen once: a view made again does not leave or show the refusal again.
    private val savedLiveData = SingleLiveEvent<Boolean>()
    private val errorLiveData = SingleLiveEvent<String?>()

    fun userInfo(): LiveData<UserInfo> = userInfoLiveData

    fun saveEnabled(): MutableLiveData<Boolean> = saveEnabledLiveData

    fun inputChanged(): LiveData<Boolean> = saveEnabledLiveData

    fun inputChangedEvent(): LiveData<Boolean> = saveEnabledLiveData

    fun isEdited(): MutableLiveData<Boolean> = saveEnabledLiveData

    fun currentUser(): LiveData<UserInfo> = userInfoLiveData

    fun saved(): LiveData<Boolean> = savedLiveData

    fun error(): LiveData<String?> = errorLiveData

    /** Reads the stored user and hands it to [onUserInfoLoaded]; the screen calls it once its view is made. */
    fun loadUserInfo() {
        val userInfo = DataManager.getUserInfo()
        userInfoLiveData.value = userInfo
        onUserInfoLoaded(userInfo)
    }

    open fun onUserInfoLoaded(userInfo: UserInfo?) {}

    fun saveField(field: EditProfileField, value: Any?) = saveFields(mapOf(field to value))

    fun updateProfileField(field: EditProfileField, value: Any?) = saveField(field, value)

    fun saveFields(fields: Map<EditProfileField, Any?>) {
        profileEditor.saveProfile(fields, null, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { errorLiveData.value = it.localizedMessage },
                onSuccess = { result ->
                    if (result.isSuccess) {
                        userInfoLiveData.value = DataManager.getUserInfo()
                        savedLiveData.value = true
                    } else {
                        errorLiveData.value = result.message
                    }
                }
            ).addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
