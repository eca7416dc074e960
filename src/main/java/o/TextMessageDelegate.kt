/*
 * Adapter delegate for chat items with messageType 1 that inflates a TextMessageViewHolder and
 * binds each message with the streaming mode and click listener given at construction.
 */
package o

import android.view.ViewGroup
import sg.galreno.lib.core.model.chat.ChatMessageModel

// Handles chat messages whose type is 1
class TextMessageDelegate(private val streamingMode: StreamingMode,
                          private var mChatGroupClickListener: ChatHistoryAdapter.ChatGroupClickListener) :
    AbsListItemAdapterDelegate<ChatMessageModel, DisplayableItem, TextMessageViewHolder>() {

    override fun isForViewType(
        item: DisplayableItem, items: List<DisplayableItem>,
        position: Int
    ): Boolean {
        // ChatHistoryAdapter also sets this delegate as its fallback, so items that no registered
        // delegate claims are rendered here as well.
        return 1 == (item as ChatMessageModel).messageType
    }

    override fun onCreateViewHolder(parent: ViewGroup): TextMessageViewHolder {
        return TextMessageViewHolder.create(parent)
    }

    override fun onBindViewHolder(
        item: ChatMessageModel,
        viewHolder: TextMessageViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item, streamingMode, mChatGroupClickListener)
    }
}
