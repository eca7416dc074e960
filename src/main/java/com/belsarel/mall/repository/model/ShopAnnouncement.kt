package com.belsarel.mall.repository.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.squareup.moshi.Json

/**
 * An announcement shown on a shop screen (home, checkout, orders), cached in the shop_announcement
 * table; a type and screen location pick one out.
 */
@Entity(tableName = "shop_announcement", primaryKeys = ["shop_announcement_type", "shop_announcement_screen_location"])
data class ShopAnnouncement(
    @ColumnInfo(name = "shop_announcement_type") @Json(name = "type") val type: String?,
    @ColumnInfo(name = "shop_announcement_title") @Json(name = "title") val title: String?,
    @ColumnInfo(name = "shop_announcement_message") @Json(name = "message") val message: String?,
    @ColumnInfo(name = "shop_announcement_image_url") @Json(name = "imageUrl") val imageUrl: String?,
    @ColumnInfo(name = "shop_announcement_link_text") @Json(name = "linkText") val linkText: String?,
    @ColumnInfo(name = "shop_announcement_link_url") @Json(name = "linkUrl") val linkUrl: String?,
    @ColumnInfo(name = "shop_announcement_screen_location") @Json(name = "screenLocation") val screenLocation: String?
)
