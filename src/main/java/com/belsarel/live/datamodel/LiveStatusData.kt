/*
 * Holds one live stream's details, such as text, place, media items, owners, stream key and
 * counts; every property is nullable, so callers must check each one.
 */
package com.belsarel.live.datamodel

data class LiveStatusData(
    val content: String?,
    val createdAt: String?,
    val formattedAddress: String?,
    val googlePlaceId: String?,
    val hashtags: String?,
    val id: String?,
    val locationName: String?,
    val mediaContents: List<LiveStatusMediaContent>?,
    val mediaTags: String?,
    val owner: List<LiveStatusOwner>?,
    val status: String?,
    val streamKey: String?,
    val streamType: String?,
    val streamerCount: Int?,
    val title: String?,
    val viewsCount: Int?
)
