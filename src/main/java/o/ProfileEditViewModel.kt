package o

import com.belsarel.profile.data.repository.model.request.EditProfileField
import java.io.File

class ProfileEditViewModel : ProfileBaseViewModel() {

    private var avatar: File? = null
    private var coverPhoto: File? = null
    private var description: String? = null
    private var flag = false

    /**
     * Each setter marks changes even when the new value matches the old one; hasChanges does the
     * real comparison.
     */
    fun setAvatar(avatar: File) {
        this.avatar = avatar
        changesLiveData().value = true
    }

    fun setCoverPhoto(coverPhoto: File) {
        this.coverPhoto = coverPhoto
        changesLiveData().value = true
    }

    fun setDescription(description: String) {
        this.description = description
        changesLiveData().value = true
    }

    fun hasChanges(): Boolean {
        if (avatar != null) return true
        if (coverPhoto != null) return true
        val myInfo = userInfoLiveData().value
        if (myInfo?.profession != description && !description.isNullOrEmpty()) {
            return true
        }

        return false
    }

    /**
     * Stores [flag] and passes the changed fields to [upload].
     * @param flag value returned afterwards by [isFlagged].
     */
    fun setFlag(flag: Boolean = false) {
        // The flag is stored before upload starts, so isFlagged already returns it while the
        // upload runs.
        this.flag = flag
        val fields = mutableMapOf<EditProfileField, String>()
        val desc = description
        // An empty or null description is left out of the request rather than sent as a blank
        // field.
        if (!desc.isNullOrEmpty()) {
            fields[EditProfileField.DESCRIPTION] = desc
        }
        upload(fields, avatar, coverPhoto)
    }

    override fun resetFields() {
        super.resetFields()
        // free up  all objects
        avatar = null
        coverPhoto = null
        description = null
        changesLiveData().value = true
    }

    /**
     * Gets the value last passed to [setFlag].
     * @return true if it was set, false otherwise.
     */
    fun isFlagged(): Boolean {
        return this.flag
    }
}
