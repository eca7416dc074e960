package o

import android.os.Looper
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sg.galreno.lib.core.model.chat.ChatMessageModel

// The SDK chat history (o.ChatHistoryAdapter): new messages go on top, newest first; archived ones leave only as a leading run.
@RunWith(RobolectricTestRunner::class)
class ChatHistoryAdapterTest {
    private fun message(text: String, archived: Long) =
        ChatMessageModel(1, "lea", messageType = 1, message = text, styledMessage = text, archivedTime = archived)

    @Test
    fun newMessagesGoOnTopAndArchivedOnesLeaveFromTheHead() {
        val items = mutableListOf<DisplayableItem>()
        val adapter = ChatHistoryAdapter(items, StreamingMode.SIMPLE, object : ChatHistoryAdapter.ChatGroupClickListener {})
        adapter.addMessages(listOf(message("a", 3), message("b", 9), message("c", 7)))
        assertEquals(listOf("c", "b", "a"), items.map { (it as ChatMessageModel).message })

        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        assertTrue(row is LitterTextChatViewHolder)

        adapter.removeArchivedMessages(5)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (items.size < 3) break
            Thread.sleep(20)
        }
        assertEquals(listOf("a"), items.map { (it as ChatMessageModel).message })
    }

    // A text message's row (o.LitterTextChatViewHolder) keeps the plain chat bubble in the advanced mode too.
    @Test
    fun aTextRowHasThePlainBubbleInTheAdvancedMode() {
        val items = mutableListOf<DisplayableItem>()
        val adapter = ChatHistoryAdapter(items, StreamingMode.ADVANCE, object : ChatHistoryAdapter.ChatGroupClickListener {})
        adapter.addMessages(listOf(message("hi", 1)))
        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        assertEquals(sg.galreno.lib.streaming.R.drawable.bg_normal_chat_message, shadowOf(row.itemView.background).createdFromResId)
    }
}
