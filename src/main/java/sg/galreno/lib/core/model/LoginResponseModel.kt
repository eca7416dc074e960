/*
 * Gson model of a login reply carrying access and refresh tokens, expiry text and a guest id; only
 * userInfo and userName are nullable.
 */
package sg.galreno.lib.core.model

import com.google.gson.annotations.SerializedName

data class LoginResponseModel(
    @SerializedName("userInfo")
    val userInfo: UserModel?,

    @SerializedName("accessToken")
    val accessToken: String,

    @SerializedName("refreshToken")
    val refreshToken: String,

    @SerializedName("expires")
    val expires: String,

    @SerializedName("userName")
    val userName: String?,

    @SerializedName("guestId")
    val guestId: Int
)
