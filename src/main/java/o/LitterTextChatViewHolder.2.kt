/*
 * Binds a chat message into an item whose root view is a single text view. It picks a bubble
 * background for the streaming mode, applies the chat text size when the current style gives one,
 * and hands the message's styled text to the view as precomputed text. create() inflates the
 * layout and gets a ChatStyleUtil from the parent's context.
 */
package o

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import sg.galreno.lib.core.model.chat.ChatMessageModel
import sg.galreno.lib.streaming.R

class LitterTextChatViewHolder(itemView: View, private val chatStyleUtil: ChatStyleUtil) : RecyclerView.ViewHolder(itemView) {

    @SuppressLint("RestrictedApi")
    fun bind(item: ChatMessageModel, streamingMode: StreamingMode, token: ChatHistoryAdapter.OnGroupClickListener?): Unit {
        // Zero means no override, so the layout's own text size stays unless the current style
        // gives a positive size.
        var textSize = 0
        itemView.setBackgroundResource(chatStyleUtil.getBubbleBackground(streamingMode, 3))
        // The layout's root must be an AppCompatTextView, or this cast throws ClassCastException.
        val tv = itemView as AppCompatTextView

        ChatSettings.instance.get().currentTextStyle()?.let {
            textSize = it.textSize
        }
        if (textSize > 0) {
            tv.setTextSize(textSize.toFloat())
        }

        // styledMessage must be non-null, or this throws NullPointerException; the text size is
        // set before the metrics params are read from the view, so the precomputed text matches
        // that size.
        val sp = item.styledMessage!!
        // Set PrecomputedText from Spannable data
        tv.setTextFuture(PrecomputedTextCompat.getTextFuture(sp, TextViewCompat.getTextMetricsParams(tv), null))
    }

    companion object {
        fun create(parent: ViewGroup): LitterTextChatViewHolder {
            // attachToRoot is false because the RecyclerView adds the view itself; the parent is
            // passed so layout params are built for it.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_litter_text_chat, parent, false)
            return LitterTextChatViewHolder(view, ChatStyleUtil.fromContext(parent.context))
        }
    }
}
