/*
 * One code and message pair, listed in BaseResponseModel.codeDetails.
 */
package sg.galreno.lib.core.model

import com.google.gson.annotations.SerializedName

data class CodeDetails(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("message") var message: String? = null
)
