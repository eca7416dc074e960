/*
 * Lets Room keep a ShopAnnouncement in one text column by writing it as JSON with Gson and parsing
 * it back on read.
 */
package com.belsarel.mall.repository.storage.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belsarel.mall.repository.model.ShopAnnouncement

class ShopAnnouncementTypeConverter {
    @TypeConverter
    fun stringToShopAnnouncement(data: String?): ShopAnnouncement? = data?.let {
        val listType = object: TypeToken<ShopAnnouncement>() {}.type
        Gson().fromJson(data, listType)
    }
    @TypeConverter
    fun shopAnnouncementToString(shopAnnouncement: ShopAnnouncement): String = Gson().toJson(shopAnnouncement)
}
