package o

/**
 * Picks the user's profile picture URL when available; otherwise falls back to the provided string.
 */
fun String.profilePictureUrlOrSelf(): String {
	return AppEnvironment.current.user()
		.profilePictureUrl
		.let { profilePictureUrl ->
			if (!profilePictureUrl.isNullOrEmpty()) profilePictureUrl else this
		}
}
