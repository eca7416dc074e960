/*
 * Like message, always messageType 3. Unlike the other subclasses it forwards avatar, colour and
 * gender to the base, and its achievedTime becomes archivedTime, which is serialized as
 * recordedTime.
 */
package sg.galreno.lib.core.model.chat

import com.google.gson.annotations.SerializedName

class LikeMessageModel(
  senderUserId: Int,
  senderUserName: String,
  senderDisplayName: String,
  senderAvatar: String? = "",
  profileColor: String? = null,
  gender: Int = 0,
  achievedTime: Long = 0,
  @SerializedName("shouldShowLikeMessage")
  val showLikeMessageOnly: Boolean = false
) : ChatMessageModel(
  senderUserId,
  senderUserName,
  senderDisplayName,
  senderAvatar,
  profileColor,
  gender,
  messageType = 3,
  archivedTime = achievedTime
)
