package sg.galreno.lib.core.model

import com.google.gson.annotations.SerializedName

/**
 * General response model from API
 */
data class BaseResponseModel<T>(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String? = null,
    @SerializedName("codeDetails") val codeDetails: List<CodeDetails>? = null,
    @SerializedName("data") val data: T? = null
)
