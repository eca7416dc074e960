/*
 * Base chat message that Gson maps from JSON keys; each subclass fixes or defaults its own
 * messageType and adds its own fields.
 */
package sg.galreno.lib.core.model.chat

import com.google.gson.annotations.SerializedName
import java.util.Objects
import o.ChatModel
import o.Transient

open class ChatMessageModel(
  @SerializedName("senderUserId") val senderUserId: Int,
  @SerializedName("senderUserName") val senderUserName: String,
  @SerializedName("senderDisplayName") val senderDisplayName: String = "",
  @SerializedName("senderAvatar") val senderAvatar: String? = "",
  @SerializedName("profileColor") val profileColor: String? = null,
  @SerializedName("gender") val gender: Int = 0,
  @SerializedName("messageId") val messageId: String? = null,
  @SerializedName("messageType") val messageType: Int = 0,
  @SerializedName("message") val message: String? = null,
  @Transient var styledMessage: CharSequence? = null,
  @Transient var strokedMessage: CharSequence? = null,
  @SerializedName("recordedTime") var archivedTime: Long = 0L

  ) : ChatModel {
  /**
   * This is declared in the class body, not the constructor, so every instance starts at 0. It
   * takes no part in equals or hashCode.
   */
  @SerializedName("senderGuestId")
  var senderGuestId: Int = 0

  /**
   * Hashes only senderUserId, messageType and message. equals checks all three, so equal messages
   * always share a hash.
   */
  override fun hashCode(): Int {
    return Objects.hash(senderUserId, messageType, message)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The classes must match exactly, so a subclass instance never equals a plain
    // ChatMessageModel. Subclass-only fields such as giftId are never compared, and neither are
    // the styled texts or archivedTime.
    if (javaClass != other?.javaClass) return false
    if (senderUserId != (other as ChatMessageModel).senderUserId) return false
    if (senderUserName != other.senderUserName) return false
    if (senderDisplayName != other.senderDisplayName) return false
    if (senderAvatar != other.senderAvatar) return false
    if (profileColor != other.profileColor) return false
    if (gender != other.gender) return false
    if (messageId != other.messageId) return false
    if (messageType != other.messageType) return false
    if (message != other.message) return false

    return true
  }
}
