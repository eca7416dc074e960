/*
 * Login request body that Gson serializes, with an optional beliveId, whole-number coordinates and
 * device identity.
 */
package sg.galreno.lib.core.model.request

import com.google.gson.annotations.SerializedName

/**
 * beliveId may be null, and deviceType defaults to 0.
 */
data class SDKLoginRequestModel(
    @SerializedName("beliveId")
    val beliveId: String?,
    @SerializedName("latitude")
    val latitude: Int,
    @SerializedName("longitude")
    val longitude: Int,
    @SerializedName("deviceUdid")
    val deviceUdid: String,
    @SerializedName("deviceType")
    val deviceType: Int = 0,
)
