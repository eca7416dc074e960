package o

import android.view.ViewGroup
import sg.galreno.lib.core.model.chat.ChatMessageModel

/** A chat history row delegate for one kind of item: adapterdelegates4's. */
typealias AbsListItemAdapterDelegate<I, T, VH> = com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<I, T, VH>

/** The chat history's text row: o.LitterTextChatViewHolder (a type-1 message's plain bubble). */
typealias TextMessageViewHolder = LitterTextChatViewHolder

/** The chat history's row for type-5 messages (a follow): a text row on the type-5 background. */
typealias ImageMessageViewHolder = ItemTextViewHolder

/** The streaming SDK's settings as the chat rows read them. */
typealias LbxRelationship = app.StreamingConfig

typealias StreamingSdk = app.StreamingConfig

/**
 * The chat history's file row: neither it nor the message type it takes is in any file, so this claims no message
 * and the adapter's fallback (the text row) shows such messages.
 */
class FileMessageDelegate(
    private val streamingMode: StreamingMode,
    private val listener: ChatHistoryAdapter.ChatGroupClickListener
) : AbsListItemAdapterDelegate<ChatMessageModel, DisplayableItem, TextMessageViewHolder>() {
    override fun isForViewType(item: DisplayableItem, items: MutableList<DisplayableItem>, position: Int) = false
    override fun onCreateViewHolder(parent: ViewGroup) = TextMessageViewHolder.create(parent)
    override fun onBindViewHolder(item: ChatMessageModel, holder: TextMessageViewHolder, payloads: MutableList<Any>) =
        holder.bind(item, streamingMode, listener)
}

/** The chat history's link row: o.TextChatDelegate (a type-4 message, a share), in the adapter's list type. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun LinkMessageDelegate(streamingMode: StreamingMode, listener: ChatHistoryAdapter.ChatGroupClickListener) =
    TextChatDelegate(streamingMode, listener) as com.hannesdorfmann.adapterdelegates4.AdapterDelegate<MutableList<DisplayableItem>>

/** o.TextChatDelegate's base, item and row: adapterdelegates4's list-item delegate on any item, the chat model, o.ChatTextViewHolder. */
typealias ChatAdapterDelegate = AbsListItemAdapterDelegate<Any, Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>

typealias ChatItem = DisplayableItem

typealias TextChatViewHolder = ChatTextViewHolder
