/*
 * Holds one notification record with timestamps, read state, text, a gems amount and a count,
 * tagged by a NotificationNetworkType. It nests a Post, a list of User and a GoldenGemAd. Every
 * field is nullable with no default, so each value must be passed explicitly and readers must
 * handle nulls.
 */
package com.belsarel.android.notification.model

data class NotificationNetworkModel(
    val notificationId: String?,
    val createdAt: Long?,
    val updatedAt: Long?,
    val gems: Float?,
    val isReadAt: String?,
    val isGroup: Boolean?,
    val isRead: Boolean?,
    val title: String?,
    val msg: String?,
    val total: Int?,
    val type: NotificationNetworkType?,
    val post: Post?,
    val users: List<User>?,
    val screen: String?,
    val thumbnailUrl:String?,
    val goldenGemAd: GoldenGemAd?
)
