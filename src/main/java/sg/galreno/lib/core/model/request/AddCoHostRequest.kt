/*
 * Gson body naming the user, stream slug and position for adding a co-host; guestId is 0 unless
 * given.
 */
package sg.galreno.lib.core.model.request

import com.google.gson.annotations.SerializedName

data class AddCoHostRequest(
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("guestId")
    val guestId: Int = 0,
)
