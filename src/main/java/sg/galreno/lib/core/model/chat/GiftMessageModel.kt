/*
 * Gift message, always messageType 7. It adds a gift id, name, image link (JSON key
 * giftImageLink), an expensive flag and receiverStars, which is held as a nullable String rather
 * than a number.
 */
package sg.galreno.lib.core.model.chat

import com.google.gson.annotations.SerializedName

class GiftMessageModel (
  senderUserId: Int,
  senderUserName: String,
  senderDisplayName: String,
  @SerializedName("giftId") var giftId: Int = 0,
  @SerializedName("giftName") var giftName: String? = null,
  @SerializedName("isExpensive") var isExpensive: Boolean = false,
  @SerializedName("giftImageLink") var giftImage: String? = null,
  @SerializedName("receiverStars")
  var receiverStars: String? = null,
) : ChatMessageModel(senderUserId, senderUserName, senderDisplayName, messageType = 7)
