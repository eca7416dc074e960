/*
 * Shows a live chat feed in a RecyclerView by turning ChatMessageModel objects into
 * ChatAdapterModel rows, whose type picks the view holder. addMessage and addMessages filter
 * incoming messages, convert them through toAdapterModel, append them to the shared messages list
 * and notify the insertion. onCreateViewHolder maps each row type to a holder, and
 * onBindViewHolder casts the row data to the payload that holder expects. Type 1 custom messages
 * are parsed, so ultra rate, viewer joined and block payloads get their own row types.
 */
package app

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R
import com.belsarel.live.utils.parser.CustomMessageData
import com.belsarel.live.utils.parser.toCustomMessageData
import com.belsarel.ultrarate.model.UltraRate
import com.belsarel.ultrarate.model.toUltraRatePlaque
import o.ChatMessageViewHolder
import o.UserInfoCallback
import o.ChatMessageBaseBinding

import sg.galreno.lib.core.model.chat.ChatMessageModel

class ChatAdapter(
    private val messages: MutableList<ChatAdapterModel>,
    private val userInfoCallback: UserInfoCallback? = null,
    private val listener: ChatItemListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var isLocked = false

    /**
     * The row type comes straight from the stored model: -1 is ultra rate, -3 is viewer joined,
     * and any other value is a plain chat row.
     */
    override fun getItemViewType(position: Int): Int {
        return messages[position].type
    }

    /**
     * Any type not matched here, including raw message type values, gets the generic chat holder.
     * Both add methods drop rows of type -2 before they reach this point.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // ultra rate message
            -1 -> {
                UltraRateViewHolder.create(parent)
            }
            // viewer joined message
            -3 -> {
                DataBindingUtil.inflate<ChatMessageBaseBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.live_layout_item_chat_joined,
                    parent,
                    false
                ).let {
                    ViewerJoinedViewHolder(it, userInfoCallback, listener)
                }
            }
            else -> ChatMessageViewHolder.create(parent, userInfoCallback, listener)
        }

    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position is outside the list, which leaves the holder showing its
        // previous content.
        if (position in 0 until messages.size) {
            val adapterModel = messages[position]
            // Each data cast must match the row type set in toAdapterModel. A null or mismatched
            // payload makes the cast throw.
            if (holder is UltraRateViewHolder) {
                holder.bind((adapterModel.data as UltraRate).toUltraRatePlaque())
            } else if (holder is ChatMessageViewHolder) {
                val message = adapterModel.data as ChatMessageModel
                // Chat rows identify the sender by user name rather than numeric id, and a missing
                // avatar is replaced with "/".
                val userInfo = UserInfo().apply {
                    this.id = message.senderUserName
                    this.username = message.senderDisplayName
                    this.profilePicture = message.senderAvatar ?: "/"
                }
                holder.bind(
                    userInfo,
                    message.toDisplayMessage(),
                    adapterModel.isFailed
                )
            } else if (holder is ViewerJoinedViewHolder) {
                val viewerInfo = adapterModel.data as ViewerInfo
                val userInfo = UserInfo().apply {
                    this.id = viewerInfo.username
                    this.username = viewerInfo.userDisplay
                    this.profilePicture = viewerInfo.avatarUrl ?: "/"
                }
                holder.bind(userInfo)
            }
        }
    }

    fun lastPosition(): Int {
        // Returns 0 for an empty list as well as for a one-row list; with 3 rows it returns 2.
        return if (itemCount == 0) 0 else itemCount - 1
    }

    /**
     * Silently drops message types 201, 101, -2 and -1 before conversion. isFailed survives only
     * for custom messages that fall to the plain-chat branch of toAdapterModel.
     */
    fun addMessage(newMessage: ChatMessageModel, isFailed: Boolean) {
        if (isLocked) {
            return
        }
        if (newMessage.messageType == 201) {
            return
        }
        if (newMessage.messageType == 101) {
            return
        }
        if (newMessage.messageType == -2) {
            return
        }
        if (newMessage.messageType == -1) {
            return
        }
        val adapterModel = toAdapterModel(newMessage, isFailed)
        // Block payloads convert to row type -2, which no holder can show, so they are dropped too.
        if (adapterModel.type == -2) {
            return
        }
        messages.add(adapterModel)
        // The row is added before notifying, so the last index points at the appended row.
        notifyItemInserted(lastPosition())
    }

    fun addMessages(list: List<ChatMessageModel>) {
        if (isLocked) {
            return
        }
        // Batch loading drops only type -2 (raw, or converted from a block payload); 201, 101 and
        // -1 still get through, unlike addMessage.
        list.filter {
            it.messageType != -2
        }.map {
            toAdapterModel(it)
        }.filter {
            it.type != -2
        }.let {
            messages.addAll(it)
            // The start index is the old size: for example, 5 existing rows plus 3 new ones notify
            // start 5, count 3. An empty batch notifies a zero-length range.
            notifyItemRangeInserted(messages.size - it.size, it.size)
        }
    }

    /**
     * For type 1, parses the message text into CustomMessageData and picks the row type from its
     * type name. Null message text gives a null type and falls to the else branch. Every other
     * message type passes through unchanged, with isFailed forced to false.
     */
    fun toAdapterModel(message: ChatMessageModel, isFailed: Boolean = false): ChatAdapterModel {
        // custom messages carry their payload as serialized data
        return if (message.messageType == 1) {
            val customMessageData = message.message?.toCustomMessageData()
            when (customMessageData?.type) {
                CustomMessageData.Type.ULTRA_RATE.typeName -> {
                    ChatAdapterModel(
                        type = -1,
                        data = customMessageData?.ultraRateData,
                        isFailed = false
                    )
                }
                CustomMessageData.Type.BLOCK.typeName -> {
                    ChatAdapterModel(
                        type = -2,
                        data = customMessageData?.contentData,
                        isFailed = false
                    )
                }
                CustomMessageData.Type.VIEWER_JOINED.typeName -> {
                    ChatAdapterModel(
                        type = -3,
                        data = customMessageData?.viewerInfo,
                        isFailed = false
                    )
                }
                else -> {
                    // The rebuilt model keeps type 1 and swaps its text for contentData, which may
                    // be null. It therefore renders with the generic chat holder.
                    ChatAdapterModel(
                        type = message.messageType,
                        data = ChatMessageModel(
                            senderUserId = message.senderUserId,
                            senderDisplayName = message.senderDisplayName,
                            senderUserName = message.senderUserName,
                            senderAvatar = message.senderAvatar,
                            messageType = message.messageType,
                            message = customMessageData?.contentData
                        ),
                        isFailed = isFailed
                    )
                }
            }
        } else {
            ChatAdapterModel(
                type = message.messageType,
                data = message,
                isFailed = false
            )
        }
    }
}
