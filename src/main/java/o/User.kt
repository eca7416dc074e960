package o

/** A user as a user row binds it (UserItemBinding): the shown name and the profile picture's address. */
data class User(
    val name: String? = null,
    val profileImageUrl: String? = null
)
