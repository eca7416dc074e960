/*
 * Models one explore section as received, mapping its type string to an ExploreType and decoding
 * its untyped previewData on demand. Each typed getter calls one reified parser, which turns the
 * raw map into PreviewData of posts, users, moments or lives, and returns null when data is absent
 * or parsing fails.
 */
package com.belsarel.explore.data.repository.model.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import explore.ExploreType
import org.json.JSONObject
import java.util.LinkedHashMap

data class ExploreVerticalResponse(
    var id: String = "",
    var title: String = "",
    var type: String = "",
    var apiUrl: String = "",
    var bannerUrl: String = "",
    var sortingNumber: Int = 0,
    var batchNumber: Int = 0,
    var previewData: Any? = null
) {
    fun getExploreType(): ExploreType {
        // Matching is exact, so unknown, empty or differently cased strings such as "live" all
        // fall back to TRENDING.
        return when (type) {
            "HORIZONTAL_LIST" -> ExploreType.HORIZONTAL_LIST
            "LIVE" -> ExploreType.LIVE
            "USERS" -> ExploreType.USERS
            "BILLBOARD" -> ExploreType.BILLBOARD
            "CAROUSEL" -> ExploreType.CAROUSEL
            "MOMENTS" -> ExploreType.MOMENTS
            else -> ExploreType.TRENDING
        }
    }

    fun getPostPreviewData(): PreviewData<ExplorePostResponse>? =
        parsePreviewData()

    fun getUserPreviewData(): PreviewData<ExploreUserResponse>? =
        parsePreviewData()

    fun getMomentPreviewData(): PreviewData<ExploreMomentResponse>? =
        parsePreviewData()

    fun getLivePreviewData(): PreviewData<ExploreLiveResponse>? =
        parsePreviewData()

    // Re-serializes the raw preview map to JSON and parses it as PreviewData of the requested type.
    private inline fun <reified T> parsePreviewData(): PreviewData<T>? {
        return try {
            if (previewData != null) {
                val json = JSONObject(previewData as LinkedHashMap<*, *>).toString()
                // Because the parser is inline and reified, T is the caller's concrete type, so
                // Gson receives PreviewData<ExploreUserResponse> rather than erased maps.
                val listExploreVerticalType = object : TypeToken<PreviewData<T>?>() {}.type
                Gson().fromJson(json, listExploreVerticalType)
            } else {
                null
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }
}
