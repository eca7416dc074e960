/*
 * Request body that Gson serializes with userId, slug, position and guestId keys.
 */
package sg.galreno.lib.core.model.request

import com.google.gson.annotations.SerializedName

/**
 * guestId is sent as 0 when the caller omits it.
 */
data class RemoveCoHostRequest(
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("guestId")
    val guestId: Int = 0
)
