package o

import androidx.lifecycle.MutableLiveData
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.model.request.EditProfileField
import com.belsarel.profile.data.repository.model.response.toUserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.File

/**
 * The profile edit screens' view-model base (the regular editor's ProfileEditState and, as ProfileBaseViewModel, the merchant
 * editor's ProfileEditViewModel): the pending-changes switch, the signed-in user, and one save of the changed fields and pictures.
 */
abstract class BaseProfileViewModel : BaseViewModel() {

    val isSubmitEnabled: MutableLiveData<Boolean> get() = inputChanged

    fun getUserLiveData(): MutableLiveData<UserInfo> = userInfo

    fun changesLiveData(): MutableLiveData<Boolean> = inputChanged

    fun userInfoLiveData(): MutableLiveData<UserInfo> = userInfo

    fun updateProfile(fields: Map<EditProfileField, String?>, avatar: File?) = upload(fields, avatar, null)

    /** Saves the fields and pictures; on success the pending edits are dropped and [onSaved] follows, else [onRequestFailed]. */
    fun upload(fields: Map<EditProfileField, String?>, avatar: File?, coverPhoto: File?) {
        isLoading.value = true
        profileRepository().saveProfile(fields, avatar, coverPhoto)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { onRequestFailed() },
                onSuccess = {
                    if (it.isSuccess) {
                        it.data?.data?.let { profile -> bindUserInfo(profile.toUserInfo()) }
                        reset()
                        onSaved()
                    } else {
                        onRequestFailed()
                    }
                }
            )
            .addTo(disposables)
    }

    open fun reset() = resetFields()

    open fun resetFields() {}
}

typealias ProfileBaseViewModel = BaseProfileViewModel
