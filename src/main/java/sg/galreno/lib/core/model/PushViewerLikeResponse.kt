/*
 * Gson model wrapping a single likeCount integer read from JSON.
 */
package sg.galreno.lib.core.model

import com.google.gson.annotations.SerializedName

data class PushViewerLikeResponse(
    @SerializedName("likeCount")
    val likeCount: Int
)
