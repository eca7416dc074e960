/*
 * Stores the fetched notification token before handing it to the waiting login callback, then logs
 * without printing the token.
 */
package o

internal class TokenSaveCallback(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(token: String) {
        app.NotificationTokenStore.save(token)
        callback(token)
        AppLogger.getInstance().logDebug(RegistrationViewModel.TAG, "onSuccess : token received")
    }
}
