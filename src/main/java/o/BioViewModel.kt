/*
 * Keeps a trimmed bio draft, marks the edit state on every change, compares the draft with the
 * current user's public bio, checks it against a 200-character limit and saves it through
 * updateProfileField.
 */
package o

import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.model.request.EditProfileField

class BioViewModel : BaseEditViewModel() {
    private var bioText: String = ""

    fun setBio(bio: String) {
        bioText = bio.trim().toString()
        isEdited().value = true
    }

    fun isBioChanged(): Boolean {
        val userInfo: UserInfo? = currentUser().value
        // With no current user the left side is null, which never equals the non-null draft, so
        // this reports a change.
        return userInfo?.publicBio != bioText
    }

    fun isBioValid(): Boolean {
        return bioText.length <= maxBioLength()
    }

    fun saveBio() {
        updateProfileField(
            EditProfileField.PUBLIC_BIO,
            bioText
        )
    }

    fun maxBioLength(): Int {
        return 200
    }

    companion object
}
