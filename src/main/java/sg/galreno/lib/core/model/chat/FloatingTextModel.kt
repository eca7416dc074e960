/*
 * Floating text message, always messageType 6. It carries content, an optional colour code and a
 * required Position, while avatar, profileColor and gender keep the base defaults.
 */
package sg.galreno.lib.core.model.chat

import com.google.gson.annotations.SerializedName

class FloatingTextModel (
  senderUserId: Int,
  senderUserName: String,
  senderDisplayName: String,
  @SerializedName("content") val floatingTextContent: String,
  @SerializedName("streamTitleColor") val colorCode: String? = null,
  @SerializedName("position") val position: Position
) : ChatMessageModel(senderUserId, senderUserName, senderDisplayName, messageType = 6)
