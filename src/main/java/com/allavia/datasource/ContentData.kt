/*
 * Holds one content item's metadata and its list of viewers, and renders the item as a JSON string
 * through Moshi's generated adapter.
 */
package com.allavia.datasource

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ContentData (
    var id : Int = 0,
    var fileType: String? = "",
    var createDate: String = "",
    var rateSent: Long = 0,
    var totalViews: Int = 0,
    var totalRatesEarned: Int = 0,
    var url: String = "/",
    var viewers: List<UserData> = emptyList()
) {

    fun toJson(): String {
        // Moshi and its adapter are built again on every call, and nothing is cached between
        // calls.
        val builder = Moshi.Builder().build()
        val jsonAdp = builder.adapter(ContentData::class.java)
        return jsonAdp.toJson(this)
    }

}
