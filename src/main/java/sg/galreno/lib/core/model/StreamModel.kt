package sg.galreno.lib.core.model

import com.google.gson.annotations.SerializedName

/** A stream as the SDK's stream calls answer it (status 1 = live, 2 = ended). */
class StreamModel {
    @SerializedName("slug")
    var slug: String = ""

    @SerializedName("title")
    var title: String? = null

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("webStreamUrl")
    var webStreamUrl: String? = null

    @SerializedName("publisher")
    var publisher: StreamPublisherModel = StreamPublisherModel()

    @SerializedName("liveShopOrderButtonNowLabel")
    var liveShopOrderButtonNowLabel: String? = null

    val titlePlainText: String
        get() = title.orEmpty()
}
