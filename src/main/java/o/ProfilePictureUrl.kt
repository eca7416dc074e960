/*
 * Uses imageUrl unless it is empty or "/resized/". Otherwise it uses the Facebook picture for a
 * nonzero fbId, and failing that "/".
 */
package o

object ProfilePictureUrl {

    fun pictureUrl(imageUrl: String, fbId: String): String {
        val pictureUrl: String = if (imageUrl.length == 0 || imageUrl == "/resized/") {
            if (fbId.length > 0 && fbId != "0") facebookUrl(fbId) else "/"
        } else {
            imageUrl
        }
        return pictureUrl
    }

    fun facebookUrl(fbId: String, size: String = "large"): String =
        "https://graph.facebook.com/$fbId/picture?type=$size"
}
