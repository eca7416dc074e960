package o

import androidx.lifecycle.LiveData
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.model.request.EditProfileField

/** Editing the signed-in user's full name: it may be saved once it is not blank and differs from the stored one. */
class EditNameViewModel : BaseEditViewModel() {
    private var name = ""

    fun updateName(name: String) {
        this.name = name.trim()
        saveEnabled().value = true
    }

    fun isNameValid(): Boolean = name.isNotBlank()

    fun canSave(): Boolean = name != userInfo().value?.fullName

    /** Fires on every edit, for the screen to re-check whether the name may be saved. */
    fun navigationEvent(): LiveData<Boolean> = saveEnabled()

    override fun onUserInfoLoaded(userInfo: UserInfo?) {
        name = userInfo?.fullName.orEmpty()
    }

    fun saveName() {
        if (isNameValid() && canSave()) saveField(EditProfileField.FULL_NAME, name)
    }
}
