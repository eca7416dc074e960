package o

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import sg.galreno.lib.core.model.chat.ChatMessageModel

class ChatHistoryAdapter(items: MutableList<DisplayableItem>, streamingMode: StreamingMode,
                         chatGroupClickListener: ChatGroupClickListener)
    : ListDelegationAdapter<MutableList<DisplayableItem>>() {
    private var isRemoving = false
    private val pageSize = 200
    private val pendingMessages = mutableListOf<String>()


    init {
        Logger.d("init Chat Adapter $streamingMode")
        val textMessageDelegate = TextMessageDelegate(streamingMode, chatGroupClickListener)

        // chat adapter with delegate
        delegatesManager.apply {
            addDelegate(FileMessageDelegate(streamingMode, chatGroupClickListener))
            addDelegate(LinkMessageDelegate(streamingMode, chatGroupClickListener))
            addDelegate(ImageMessageDelegate(streamingMode, chatGroupClickListener))
            addDelegate(textMessageDelegate)
            // The same text delegate also serves as fallback, so any message type no other
            // delegate claims is shown as text.
            setFallbackDelegate(textMessageDelegate)
        }
        this.items = items
    }

    companion object

    interface ChatGroupClickListener

    fun addMessages(listMessages: List<ChatMessageModel>) {
        // New messages are dropped, not queued, while a removal is running, because the removal
        // counts and deletes items by index from the head.
        if (isRemoving) return
        items.addAll(
            0, listMessages.reversed()
        )
        // The range uses the input size, so it only matches if reversed() returns exactly
        // as many items as it received.
        notifyItemRangeInserted(0, listMessages.size)
    }

    // Removes the leading messages archived after the given timestamp
    fun removeArchivedMessages(timestamp: Long) {
        if (itemCount <= 0) return

        isRemoving = true
        GlobalScope.launch(Dispatchers.Main.immediate) {
            var count = 0
            // Counting stops at the first message not newer than timestamp, so only a leading run
            // is removed; for archived times 9, 7, 3 and timestamp 5 the count is 2.
            for (i in 0 until itemCount) {
                val message = items[i] as ChatMessageModel
                if (message.archivedTime > timestamp) {
                    count++
                } else break
            }
            if (count > 0) {
                for (i in 0 until count) {
                    // The list is changed on the main thread, and the adapter is notified
                    // afterwards on Main.
                    items.removeAt(0)
                }
                withContext(Dispatchers.Main.immediate) {
                    notifyItemRangeRemoved(0, count)
                    // The flag is cleared on Main after notifying, so addMessages stays blocked
                    // until the view knows about the removal.
                    isRemoving = false
                }
            } else {
                isRemoving = false
            }
        }
    }
}
