/*
 * Enumerates the editable profile fields, each paired with a string key.
 */
package com.belsarel.profile.data.repository.model.request

/**
 * Keys do not match the constant names, so read field rather than name when the key is needed.
 */
public enum class EditProfileField(public val field: String) {
    FULL_NAME("fullName"),
    GENDER("gender"),
    BIRTH_DATE("birthdate"),
    BIRTHDAY_PREFERENCE("birthdayPreference"),
    PROFESSION("profession"),
    DESCRIPTION("description"),
    PUBLIC_BIO("publicBio"),
    PUBLIC_WEBSITE("publicWebsite"),
    PUBLIC_CONTACT_NUMBER("publicContactNumber")
}
