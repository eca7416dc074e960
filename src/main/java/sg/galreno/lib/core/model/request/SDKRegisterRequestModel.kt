/*
 * Registration request body that Gson serializes; only userName, displayName, profileImageUrl and
 * deviceUdid have no defaults, so callers may leave out every other field.
 */
package sg.galreno.lib.core.model.request

import com.google.gson.annotations.SerializedName

/**
 * The image property names differ from their JSON keys: profileImage is written as "profile", and
 * profileImageUrl is written as "profileImage"; deviceType is a String defaulting to "0".
 */
data class SDKRegisterRequestModel(
    @SerializedName("beliveId")
    val beliveId: String? = null,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("profile")
    val profileImage: Any? = null,
    @SerializedName("profileImage")
    val profileImageUrl: String,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("deviceUdid")
    val deviceUdid: String,
    @SerializedName("deviceType")
    val deviceType: String = "0",
    @SerializedName("latitude")
    val latitude: Int = 0,
    @SerializedName("longitude")
    val longitude: Int = 0,
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("deviceName")
    val deviceName: String? = null,
    @SerializedName("osVersion")
    val osVersion: String? = null,
)
