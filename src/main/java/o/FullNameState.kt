/*
 * Holds the edited full name, compares it with the loaded user info, checks that it is not blank,
 * and saves it as the FULL_NAME field.
 */
package o

import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.model.request.EditProfileField

internal class FullNameState : FormState() {

    private var fullName: String = ""

    fun setFullName(fullName: String) {
        this.fullName = fullName
        // Validity is set true on every change, whatever the content; isNameValid makes the real
        // blank check.
        validity().value = true
    }

    fun isChanged(): Boolean = userInfoState().value?.fullName != fullName

    fun isNameValid(): Boolean = fullName.trim().isNotEmpty()

    fun onSave() {
        updateField(EditProfileField.FULL_NAME, fullName)
    }
}
