/*
 * Binds a chat message into a row whose inflated root is itself a text view. It sets a background
 * chosen by streaming mode, applies the configured text size when one is set, then hands the
 * styled message to PrecomputedTextCompat so text layout runs off the main thread. Rows are built
 * through create, which inflates the layout and fetches the shared ChatStyleUtil.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import sg.galreno.lib.core.model.chat.ChatMessageModel
import sg.galreno.lib.streaming.R

class ChatTextViewHolder(
    itemView: View,
    private val chatStyleUtil: ChatStyleUtil
) : RecyclerView.ViewHolder(itemView) {

    fun bind(
        item: ChatMessageModel,
        streamingMode: StreamingMode,
        token: ChatHistoryAdapter.ChatGroupClickListener?
    ) {
        itemView.setBackgroundResource(chatStyleUtil.backgroundFor(streamingMode, 4))

        itemView.run {
            // The cast throws ClassCastException unless the layout's root is an AppCompatTextView.
            val textView = this as AppCompatTextView
            // Use the configured text size only when one is set
            LbxRelationship.getInstance()
                .getChatConfig()?.getTextSize().run {
                    // A null, zero or negative size leaves the layout's own size in place; the
                    // value is applied in sp.
                    if (this != null && this > 0) {
                        textView.textSize = this.toFloat()
                    }
                }

            // Throws NullPointerException if the message has no styled text.
            val content = item.styledMessage!!

            // Lay out the message text off the main thread
            val param = TextViewCompat.getTextMetricsParams(textView as TextView)
            // The metrics params come from this same view, which keeps them in line with the view
            // that setTextFuture checks against.
            val precomputedText = PrecomputedTextCompat.getTextFuture(content, param, null)
            textView.setTextFuture(precomputedText)
        }

    }

    companion object {
        fun create(parent: ViewGroup): ChatTextViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_litter_text_chat, parent, false)
            return ChatTextViewHolder(
                itemView = view,
                chatStyleUtil = ChatStyleUtil.getInstance(parent.context)
            )
        }
    }

}
