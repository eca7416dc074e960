/*
 * Adapter delegate that claims chat items with messageType 5, inflates an ImageMessageViewHolder
 * for them and binds each message with the streaming mode and click listener given at
 * construction.
 */
package o

import android.view.ViewGroup
import sg.galreno.lib.core.model.chat.ChatMessageModel

// Handles chat messages whose type is 5
class ImageMessageDelegate(private val streamingMode: StreamingMode,
                      private var mChatGroupClickListener: ChatHistoryAdapter.ChatGroupClickListener) :
        AbsListItemAdapterDelegate<ChatMessageModel, DisplayableItem, ImageMessageViewHolder>() {
    override fun isForViewType(
            item: DisplayableItem,
            items: List<DisplayableItem>,
            position: Int
    ): Boolean {
        // The delegates manager uses the first delegate whose check returns true, so this value
        // decides whether image rendering applies.
        return 5 == (item as ChatMessageModel).messageType
    }

    override fun onCreateViewHolder(parent: ViewGroup): ImageMessageViewHolder {
        return ImageMessageViewHolder.create(parent)
    }

    override fun onBindViewHolder(
            item: ChatMessageModel,
            viewHolder: ImageMessageViewHolder,
            payloads: List<Any>
    ) {
        // Payloads are ignored, so every bind redraws the whole message.
        viewHolder.bind(item, streamingMode, mChatGroupClickListener)
    }
}
