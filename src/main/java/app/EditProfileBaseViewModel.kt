/*
 * Holds the profile being edited and drives loading and saving it, exposing state as read-only
 * LiveData backed by mutable fields. loadProfile first publishes the session's user info and can
 * then refresh it from the repository. saveProfile and saveField send edits and report the result
 * through onSaveSucceeded or onSaveFailed, which subclasses may override. Repository work runs on
 * the IO scheduler and results arrive on the main thread. Every subscription is added to
 * disposables so that onCleared can cancel it.
 */
package app

import androidx.lifecycle.LiveData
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

import java.io.File

import o.ProfileEditor

open class EditProfileBaseViewModel : ViewModel() {

    companion object {
        private const val TAG = "EditProfileBaseViewModel"
    }

    /**
     * Created on first use, so the repository is not built until a load or save runs.
     */
    val repository by lazy { ProfileEditor() }
    protected val disposables = CompositeDisposable()

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = mutableLoading

    private val mutableUserInfo = MutableLiveData<UserInfo>()
    val userInfo: LiveData<UserInfo> get() = mutableUserInfo

    val mutableSaved = MutableLiveData<Boolean>()
    val saved: LiveData<Boolean> get() = mutableSaved

    protected val mutableReady = MutableLiveData<Boolean>()
    val ready: LiveData<Boolean> get() = mutableReady

    open fun setUserInfo(newUserInfo: UserInfo?) {
        mutableUserInfo.value = newUserInfo
    }

    open fun onSaveSucceeded() {
        // Passing true republishes only the session's user info without a network fetch, and saved
        // then becomes true.
        loadProfile(true)
        mutableSaved.value = true
        mutableLoading.value = false
    }

    open fun onSaveFailed() {
        mutableSaved.value = false
        mutableLoading.value = false
    }

    /**
     * Load user profile.
     *
     * @param offline whether to skip fetching the profile from the repository.
     */
    fun loadProfile(offline: Boolean) {
        // The session value is shown at once; when the session or its user info is null, the
        // current value is left unchanged.
        SessionManager.getSession()?.getUserInfo()?.let {
            setUserInfo(it)
        }

        if (offline) return

        repository.fetchProfileForEditing()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.error(TAG, it.message, it)
                },
                onSuccess = { response ->
                    if (response.isSuccess) {
                        AppLogger.log(TAG, "API success")
                        // A null body or null data yields null, which is still published and
                        // clears the user info.
                        val user = response.body()?.data?.toUserInfo()
                        setUserInfo(user)
                    } else {
                        AppLogger.log(TAG, "API status failed")
                    }
                }
            )
            .addTo(disposables)
    }

    fun saveField(
        field: EditProfileField,
        value: Any?
    ) {
        val map = mapOf<EditProfileField, Any?>(field to value)
        saveProfile(map)
    }

    fun saveProfile(
        editMap: Map<EditProfileField, Any?>,
        imageMediaFile: File? = null,
        coverMediaFile: File? = null
    ) {
        // Loading stays true until a callback runs; on success it is cleared here and cleared
        // again by onSaveSucceeded or onSaveFailed.
        mutableLoading.value = true

        repository.saveProfile(editMap, imageMediaFile, coverMediaFile)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    onSaveFailed()
                    AppLogger.error(TAG, it.message, it)
                },
                onSuccess = { response ->

                    mutableLoading.value = false

                    if (response.isSuccess) {
                        AppLogger.log(TAG, "API success")
                        onSaveSucceeded()
                    } else {
                        AppLogger.log(TAG, "API status failed")
                        onSaveFailed()
                    }
                }
            )
            .addTo(disposables)
    }

    fun isMerchantUser(): Boolean {
        // False while no user info is loaded or when isMerchant is null.
        return userInfo.value?.isMerchant == true
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposing pending requests keeps their callbacks from writing LiveData after the
        // ViewModel is gone.
        disposables.clear()
    }

}
