/*
 * Strips a fixed prefix from profile image URLs, returning "/" for null, and turns ids into Long
 * through normalizeId.
 */
package o

fun profileImagePath(beLiveProfileImage: String?): String {
    return beLiveProfileImage?.replace(
        "https://belivesdk-clients.galreno.sg/profile_image/",
        ""
    ) ?: "/"
}

fun userId(id: String?): Long {
    return LiveStreamManager.instance.normalizeId(id ?: "0").toLong()
}
