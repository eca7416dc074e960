/*
 * Holds parsed access and refresh tokens with an expiry string; open for subclassing.
 */
package sg.galreno.lib.core.model

import com.google.gson.annotations.SerializedName

open class TokenResponseModel(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("expires") val expires: String,
)
