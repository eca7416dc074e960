package o

/**
 * Picks the picture URL to show for a user.
 */
object ImageUrlHelper {
    /**
     * The uploaded profile picture; an account with none (a Facebook sign-up, [fbId]) has nothing
     * the app can load, so it gets "" and the views show their placeholder.
     */
    fun preferred(profilePicture: String?, fbId: String?): String = profilePicture.orEmpty().trim()
}
