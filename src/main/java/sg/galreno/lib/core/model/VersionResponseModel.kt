/*
 * Gson model of a version check reply: force-update flag, message and country code, with defaults
 * when absent.
 */
package sg.galreno.lib.core.model

import com.google.gson.annotations.SerializedName

data class VersionResponseModel(
    @SerializedName(value = "isForceUpdate")val mustForceUpdate:Boolean = false,
    @SerializedName(value = "message")val message:String? = null,
    @SerializedName(value = "countryCode")val countryCode:String? = null
)
