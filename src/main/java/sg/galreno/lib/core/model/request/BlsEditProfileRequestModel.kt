/*
 * Gson body for a profile edit; every field may be null, and the image property is sent under the
 * JSON key profileImage.
 */
package sg.galreno.lib.core.model.request

import com.google.gson.annotations.SerializedName
import sg.galreno.lib.core.model.Gender

data class BlsEditProfileRequestModel(
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("dob")
    val dob: String?,
    @SerializedName("gender")
    val gender: Gender?,
    @SerializedName("about")
    val about: String?,
    @SerializedName("profileImage")
    val image: String?
)
