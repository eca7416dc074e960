/*
 * Adapter delegate for chat messages whose messageType is 4. It creates TextChatViewHolder
 * instances and binds each one with the stored streaming mode and group-click listener. Creation
 * and binding go through protected hook methods.
 */
package o

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sg.galreno.lib.core.model.chat.ChatMessageModel

class TextChatDelegate(private val streamingMode: StreamingMode, private var mChatGroupClickListener: ChatHistoryAdapter.ChatGroupClickListener) : ChatAdapterDelegate() {

    override fun onCreateViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(group)
    }

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, list: List<Any>) {
        // The casts rely on isForViewType having claimed only ChatMessageModel items; any other
        // item type throws ClassCastException.
        bindHolder(item as ChatMessageModel, holder as TextChatViewHolder, list as List<*>)
    }

    open protected fun createHolder(parent: ViewGroup): TextChatViewHolder {
        return TextChatViewHolder.create(parent)
    }

    open protected fun bindHolder(item: ChatMessageModel, viewHolder: TextChatViewHolder, payloads: List<*>) {
        viewHolder.bind(item, streamingMode, mChatGroupClickListener)
    }

    override fun isForViewType(item: Any, list: List<Any>, i: Int): Boolean {
        // Each item checked here must be a ChatMessageModel, because isTextChat casts it before
        // reading messageType.
        return isTextChat(item as ChatItem, list as List<ChatItem>, i)
    }

    open protected fun isTextChat(item: ChatItem, items: List<ChatItem>, i: Int): Boolean {
        // this delegate handles messages of type 4
        return 4 == (item as ChatMessageModel).messageType
    }
}
