/*
 * Gson body naming the stream slug to leave; streamUserId is 0 unless given.
 */
package sg.galreno.lib.core.model.request

import com.google.gson.annotations.SerializedName

data class LeaveStreamRequestModel(
    @SerializedName("streamUserId")
    val streamUserId: Int = 0,
    @SerializedName("slug")
    var slug: String
)
