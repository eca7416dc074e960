package common

/** A user's picture: the picture URL when usable, else the Facebook picture of fbId, else "/". */
object ProfilePictureUrlResolver {
    fun resolve(profilePictureUrl: String, fbId: String): String = when {
        profilePictureUrl.isNotEmpty() && profilePictureUrl != "/resized/" -> profilePictureUrl
        fbId.isNotEmpty() && fbId != "0" && fbId != "null" -> "https://graph.facebook.com/$fbId/picture?type=large"
        else -> "/"
    }
}
