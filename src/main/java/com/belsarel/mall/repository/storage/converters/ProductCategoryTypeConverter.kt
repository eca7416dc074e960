/*
 * Lets Room keep a ProductCategory in one text column by writing it as JSON with Gson and parsing
 * it back on read.
 */
package com.belsarel.mall.repository.storage.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belsarel.mall.model.ProductCategory

class ProductCategoryTypeConverter {
    @TypeConverter
    fun stringToProductCategory(data: String?): ProductCategory? = data?.let {
        val listType = object: TypeToken<ProductCategory>() {}.type
        Gson().fromJson(data, listType)
    }
    @TypeConverter
    fun productCategoryToString(productCategory: ProductCategory): String = Gson().toJson(productCategory)
}
