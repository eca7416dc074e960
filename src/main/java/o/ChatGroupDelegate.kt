/*
 * Renders chat messages of type 5 as group rows in a delegating adapter, handing each row the
 * bubble style and group click listener given at construction.
 */
package o

import android.view.ViewGroup
import sg.galreno.lib.core.model.chat.ChatMessageModel

internal class ChatGroupDelegate(
    private val streamingMode: BubbleStyle,
    private var mChatGroupClickListener: ChatHistoryAdapter.OnChatGroupClickListener
) : AdapterDelegate<ChatMessageModel, ChatItem, ChatGroupViewHolder>() {

    override fun isForItem(item: ChatItem, items: List<ChatItem>,
        position: Int): Boolean {
        // Casts before checking, so any item that is not a ChatMessageModel throws
        // ClassCastException.
        return 5 == (item as ChatMessageModel).messageType
    }

    override fun createItemViewHolder(parent: ViewGroup): ChatGroupViewHolder {
        return ChatGroupViewHolder.create(parent)
    }

    override fun bindItem(item: ChatMessageModel, viewHolder: ChatGroupViewHolder, payloads: List<Any>) {
        viewHolder.bind(item, streamingMode, mChatGroupClickListener)
    }
}
