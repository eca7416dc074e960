/*
 * Mute notice naming mutedUserId. messageType defaults to 204, but unlike the other subclasses a
 * caller may pass another value.
 */
package sg.galreno.lib.core.model.chat

import com.google.gson.annotations.SerializedName

class MuteMessageModel  (
  senderUserId: Int,
  senderUserName: String,
  senderDisplayName: String,
  @SerializedName("mutedUserId") var mutedUserId: Int = 0,
  messageType: Int = 204
) : ChatMessageModel(senderUserId, senderUserName, senderDisplayName, messageType = messageType)
