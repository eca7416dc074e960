/*
 * Holds the edited birth date and birthday preference as strings and sends both together through
 * saveFields on save. Loaded user info seeds both, with the date reformatted to MM/dd/yyyy, and
 * hasChanges compares them against that same user info.
 */
package o

import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.model.request.EditProfileField

class BirthdateViewModel: BaseEditViewModel() {

    private var savedBirthdate = ""
    private var savedBirthdayPreference = ""

    fun setBirthdate(birthdate: String) {
        savedBirthdate = birthdate
        // Raises the save flag on every call, including the seeding in onUserInfoLoaded.
        saveEnabled().value = true
    }

    fun setBirthdayPreference(birthdayPreference: String) {
        savedBirthdayPreference = birthdayPreference
        saveEnabled().value = true
    }

    fun hasChanges(): Boolean {
        val userInfo = userInfo().value

        // True if either field differs; with no user info the preference check compares null to a
        // string and is true.
        return formatDate(
            userInfo?.birthDate,
            "M/dd/yyyy hh:mm:ss a",
            "MM/dd/yyyy"
        ) != savedBirthdate ||
                userInfo?.birthdayPreference != savedBirthdayPreference
    }

    override fun onUserInfoLoaded(userInfo: UserInfo?) {
        super.onUserInfoLoaded(userInfo)
        userInfo?.apply {
            setBirthdate(formatDate(this.birthDate, "M/dd/yyyy hh:mm:ss a", "MM/dd/yyyy"))
            setBirthdayPreference(this.birthdayPreference)
        }
    }

    fun save() {
        val fields = mapOf(
            EditProfileField.BIRTH_DATE to savedBirthdate,
            EditProfileField.BIRTHDAY_PREFERENCE to savedBirthdayPreference
        )

        saveFields(fields)
    }

    companion object
}
