/*
 * Holds device and app version details that BeLiveSDKApi.checkUpdates posts as the body of its
 * force-update request.
 */
package sg.galreno.lib.core.model.request

import com.google.gson.annotations.SerializedName

/**
 * The property deviceUuid goes out under the JSON key deviceUdid.
 */
data class VersionRequestModel(
        @SerializedName("deviceType") val deviceType: String,
        @SerializedName("version")val version: String,
        @SerializedName("deviceUdid") val deviceUuid: String,
        @SerializedName("deviceName") val deviceName: String,
        @SerializedName("osVersion") val oSVersion: String)
