/*
 * Room converter that stores a list of ProductSku as one JSON text column and parses it back with
 * Gson.
 */
package com.belsarel.mall.repository.storage.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belsarel.mall.model.ProductSku
import java.util.Collections

class ProductSkuConverter {
    @TypeConverter
    fun stringToProductSkusList(data: String?): List<ProductSku> {

        // NULL and "" both read as an empty list, so the "" that listToString writes for a null
        // list comes back empty.
        if (data.isNullOrEmpty()) {
            return Collections.emptyList()
        }

        // The anonymous TypeToken keeps the generic element type, so Gson builds ProductSku
        // objects for each array entry.
        val listType = object: TypeToken<List<ProductSku>>() {}.type

        return Gson().fromJson(data, listType)
    }

    @TypeConverter
    fun listToString(productSkuList: List<ProductSku>?): String {
        return productSkuList?.let {
            Gson().toJson(it)
        } ?: ""
    }
}
