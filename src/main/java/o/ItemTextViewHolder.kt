/*
 * Binds a chat message's styled text into a row whose root view is itself an AppCompatTextView,
 * with a background picked for the current streaming mode. Text layout is precomputed through a
 * PrecomputedTextCompat future built from the view's own metrics, so the configured text size must
 * be applied before those metrics are read. create inflates the row and supplies a ChatStyleUtil
 * instance.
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

class ItemTextViewHolder(itemView: View, private val chatStyleUtil: ChatStyleUtil) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: ChatMessageModel, streamingMode: StreamingMode, listener: ChatHistoryAdapter.ChatGroupClickListener?) {
        itemView.setBackgroundResource(chatStyleUtil.backgroundFor(streamingMode, 5))
        (itemView as AppCompatTextView).also {
            // A missing setting or size of zero keeps the layout's text size.
            val textSize = StreamingSdk.getInstance().getChatSettings()?.getTextSize() ?: 0
            if (textSize > 0)
                it.textSize = textSize.toFloat()
            it.setTextFuture(
                PrecomputedTextCompat.getTextFuture(
                    item.styledMessage!!,
                    TextViewCompat.getTextMetricsParams(it),
                    null
                )
            )
        }
    }

    companion object {
        fun create(parent: ViewGroup): ItemTextViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_litter_text_chat, parent, false)
            return ItemTextViewHolder(view, ChatStyleUtil.getInstance(parent.context))
        }
    }
}
