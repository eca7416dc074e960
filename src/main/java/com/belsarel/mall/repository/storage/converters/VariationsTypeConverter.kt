/*
 * Room converter that stores a list of Variation as one JSON text column and parses it back with
 * Gson.
 */
package com.belsarel.mall.repository.storage.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belsarel.mall.model.Variation
import java.util.Collections

class VariationsTypeConverter {
    @TypeConverter
    fun stringToVariationsList(data: String?): List<Variation> {

        // A NULL or empty column reads as an empty list rather than null.
        if (data.isNullOrEmpty()) {
            return Collections.emptyList()
        }

        // The TypeToken keeps the element type, so each array entry becomes a Variation and not a
        // generic map.
        val listType = object: TypeToken<List<Variation>>() {}.type

        return Gson().fromJson(data, listType)
    }

    @TypeConverter
    fun listToString(variationsList: List<Variation>?): String {
        // A null list is stored as "", which stringToVariationsList reads back as an empty list,
        // so null does not survive a write and read.
        return variationsList?.let {
            Gson().toJson(it)
        } ?: ""
    }
}
