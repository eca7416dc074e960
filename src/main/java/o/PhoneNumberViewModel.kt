/*
 * Holds an edited public contact number, compares it with loaded user info and saves it through
 * saveField.
 */
package o

import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.model.request.EditProfileField

class PhoneNumberViewModel: BaseEditViewModel() {

    private var savedPhoneNumber = ""

    fun setPhoneNumber(phoneNumber: String) {
        savedPhoneNumber = phoneNumber
        saveEnabled().value = true
    }

    fun hasChanges(): Boolean {
        val userInfo: UserInfo? = userInfo().value
        return userInfo?.publicContactNumber != savedPhoneNumber
    }

    fun isValidLength(): Boolean {
        return savedPhoneNumber.length <= maxLength()
    }

    fun save() {
        // Numbers longer than 150 characters are not sent; save then makes no call and reports
        // nothing.
        if (isValidLength()) {
            saveField(EditProfileField.PUBLIC_CONTACT_NUMBER, savedPhoneNumber)
        }
    }

    fun maxLength(): Int {
        return 150
    }

    companion object
}
