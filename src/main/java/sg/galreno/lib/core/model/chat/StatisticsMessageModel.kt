/*
 * Stream summary message, always messageType 2, carrying a slug, the stream duration and totals
 * for viewers, likes and received stars.
 */
package sg.galreno.lib.core.model.chat

import com.google.gson.annotations.SerializedName

class StatisticsMessageModel (
  senderUserId: Int,
  senderUserName: String,
  senderDisplayName: String,
  @SerializedName("slug")
  var slug: String? = null,
  @SerializedName("streamDuration")
  var streamDuration: Long = 0,
  @SerializedName("totalViewers")
  var viewsCount: Int = 0,
  @SerializedName("totalLikes")
  var likesCount: Int = 0,
  @SerializedName("totalReceivedStars")
  var totalStarsReceived: Int = 0
) : ChatMessageModel(senderUserId, senderUserName, senderDisplayName, messageType = 2)
