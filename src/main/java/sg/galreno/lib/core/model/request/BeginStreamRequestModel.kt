/*
 * Gson body carrying only the slug of the stream being begun.
 */
package sg.galreno.lib.core.model.request

import com.google.gson.annotations.SerializedName

data class BeginStreamRequestModel(
    @SerializedName("slug")
    var slug: String
)
