/*
 * Room converter that stores a list of VariationOptions as one JSON text column and parses it back
 * with Gson.
 */
package com.belsarel.mall.repository.storage.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belsarel.mall.model.VariationOptions
import java.util.Collections

class VariationOptionConverter {
    @TypeConverter
    fun stringToVariationOptionList(data: String?): List<VariationOptions> {

        // Only a NULL column reads as an empty list here, and every other value is handed to Gson
        // as a JSON array of VariationOptions.
        if (data == null) {
            return Collections.emptyList()
        }

        val listType = object: TypeToken<List<VariationOptions>>() {}.type

        return Gson().fromJson(data, listType)
    }

    @TypeConverter
    fun listToString(productSkuList: List<VariationOptions>?): String {
        // A non-null list is written as a JSON array, while a null list is written as "".
        return productSkuList?.let {
            Gson().toJson(it)
        } ?: ""
    }
}
