/*
 * Converts between a JSON array string and a media content list with Gson; a null string gives an
 * empty list, and a null list gives an empty string.
 */
package com.belsarel.campaigns.datamodel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Collections

class CampaignMediaContentTypeConverter {

    fun stringToCampaignMediaContentList(data: String?): List<CampaignMediaContent> {
        if (data == null) {
            return Collections.emptyList()
        }
        // The TypeToken keeps the generic element type, so Gson builds CampaignMediaContent items.
        val listType = object : TypeToken<List<CampaignMediaContent>>() {}.type
        return Gson().fromJson(data, listType)
    }

    fun listToString(variationsList: List<CampaignMediaContent>?): String =
        if (variationsList != null) Gson().toJson(variationsList) else ""
}
