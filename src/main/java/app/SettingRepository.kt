package app

/**
 * The email confirmation's resend: a new code for the same change of address.
 */
class SettingRepository {

    private val settings = o.SettingRepository()

    fun requestOtp(currentEmail: String, newEmail: String) = settings.changeEmail(currentEmail, newEmail)
}
