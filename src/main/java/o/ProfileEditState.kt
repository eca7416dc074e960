/*
 * Collects pending profile edits (an avatar file, a profession and a gender) and sends them
 * through the base view model's updateProfile. Each setter enables submit, and hasChanges compares
 * the pending text against the user from getUserLiveData.
 */
package o

import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.model.request.EditProfileField
import java.io.File

class ProfileEditState : BaseProfileViewModel() {

    private var avatar: File? = null
    private var profession: String? = null
    private var gender: String? = null

    var submitted: Boolean = false
        private set

    fun setAvatar(avatar: File) {
        this.avatar = avatar
        isSubmitEnabled.value = true
    }

    fun setProfession(profession: String) {
        this.profession = profession
        isSubmitEnabled.value = true
    }

    fun setGender(gender: String) {
        this.gender = gender
        isSubmitEnabled.value = true
    }

    fun hasChanges(): Boolean {
        // A chosen avatar counts as a change without any comparison.
        if (avatar != null) {
            return true
        }

        val user: UserInfo? = getUserLiveData().value
        // A null or empty pending value never counts as a change, even when it differs from the
        // user's value.
        if (user?.profession != profession && !profession.isNullOrEmpty()) {
            return true
        }
        if (user?.gender != gender && !gender.isNullOrEmpty()) {
            return true
        }
        return false
    }

    fun submit(submit: Boolean = false) {
        submitted = submit

        // Only non-empty fields go into the map, so unset fields are not sent; the avatar is
        // passed separately and may be null.
        val map = mutableMapOf<EditProfileField, String?>()
        if (!profession.isNullOrEmpty()) map[EditProfileField.PROFESSION] = profession
        if (!gender.isNullOrEmpty()) map[EditProfileField.GENDER] = gender

        updateProfile(map, avatar)
    }

    override fun reset() {
        super.reset()
        avatar = null
        profession = null
        gender = null
        isSubmitEnabled.value = true
    }

}
