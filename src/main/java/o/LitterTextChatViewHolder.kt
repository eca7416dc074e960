/*
 * Shows a short text chat message in a recycled row whose root view is a text view: bind applies
 * the mode's background, then an optional configured text size, then lays out the styled message
 * off the main thread.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import sg.galreno.lib.core.model.chat.ChatMessageModel
import sg.galreno.lib.streaming.R

class LitterTextChatViewHolder private constructor(view: View, private val stream: ChatStyleUtil)
    : RecyclerView.ViewHolder(view) {

    fun bind(item: ChatMessageModel,
             streamingMode: StreamingMode,
             token: ChatHistoryAdapter.ChatGroupClickListener?
    ) {
        itemView.setBackgroundResource(stream.backgroundFor(streamingMode, 1))
        // The inflated layout's root must be an AppCompatTextView or this cast throws.
        val textView = itemView as AppCompatTextView
        val textSettings = LbxRelationship.getInstance()
        val settings = textSettings.getChatConfig()
        val textSize = settings?.getTextSize() ?: 0
        // Only a positive configured size is applied, in sp.
        if (textSize > 0) {
            textView.setTextSize(textSize.toFloat())
        }
        item.styledMessage?.apply {
            // Runs after the size step because the captured metrics params must match the view's
            // when the precomputed text is applied.
            textView.setTextFuture(PrecomputedTextCompat.getTextFuture(
                this,
                TextViewCompat.getTextMetricsParams(textView),
                null))
        }
    }

    companion object {
        fun create(parent: ViewGroup): LitterTextChatViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_litter_text_chat, parent, false)
            val stream = ChatStyleUtil.getInstance(parent.context)
            return LitterTextChatViewHolder(view, stream)
        }
    }
}
