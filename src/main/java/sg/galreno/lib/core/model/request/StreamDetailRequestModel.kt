/*
 * Request body that Gson serializes, carrying a title and password that can be changed after
 * construction.
 */
package sg.galreno.lib.core.model.request

import com.google.gson.annotations.SerializedName

data class StreamDetailRequestModel(
    @SerializedName("title")
    var title: String,
    @SerializedName("password")
    var password: String
)
