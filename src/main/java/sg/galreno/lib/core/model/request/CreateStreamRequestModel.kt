/*
 * Gson body for creating a stream; every property has a default, so a bare instance sends empty
 * strings and zeros.
 */
package sg.galreno.lib.core.model.request

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys: streamPassword maps to password,
 * wowzaVideoResolution to resolution, mCountryCode to countryCode and mScreenType to screenType.
 */
data class CreateStreamRequestModel(
    @SerializedName("streamTitle")
    var streamTitle: String? = "",
    @SerializedName("password")
    var streamPassword: String? = "",
    @SerializedName("streamMode")
    var streamMode: Int = 0,
    @SerializedName("tagId")
    var tagId: Int = 0,
    @SerializedName("latitude")
    var latitude: Double = 0.0,
    @SerializedName("longitude")
    var longitude: Double = 0.0,
    @SerializedName("resolution")
    var wowzaVideoResolution: Int = 0,
    @SerializedName("countryCode")
    var mCountryCode: String? = "",
    @SerializedName("screenType")
    var mScreenType: Int = 0,
    @SerializedName("eventId")
    var eventId: Int = 0,
    @SerializedName("address")
    var address: String? = "",
    @SerializedName("roomType")
    var roomType: Int = 0,
    @SerializedName("streamType")
    var streamType: Int = 0
)
