/*
 * Room converter that stores a list of strings as one JSON array in a text column and parses it
 * back with Gson.
 */
package com.belsarel.mall.repository.storage.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Collections

class TagsDataTypeConverter {
    @TypeConverter
    fun stringToList(data: String?): List<String> {

        // A NULL or empty column reads as an empty list rather than null.
        if (data.isNullOrEmpty()) {
            return Collections.emptyList()
        }

        // The TypeToken carries List<String>, so Gson reads each JSON array element as a string.
        val listType = object: TypeToken<List<String>>() {}.type

        return Gson().fromJson(data, listType)
    }

    @TypeConverter
    fun listToString(stringList: List<String>?): String {
        // A null list is stored as "", which stringToList reads back as an empty list, so null
        // becomes empty after one write and read.
        return stringList?.let {
            Gson().toJson(it)
        } ?: ""
    }
}
