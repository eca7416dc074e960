/*
 * Shows numbered instruction steps, each as a "step N" label above instruction text in which
 * chosen phrases become tappable links and others are bolded. The ListAdapter base diffs submitted
 * lists with GamingPinsInstructionsDiffUtils. onCreateViewHolder inflates a row and
 * onBindViewHolder hands the item at that position to ViewHolder.bind. bind copies the text into a
 * SpannableStringBuilder, adds link spans and then bold spans, and only then assigns the result to
 * the TextView.
 */
package com.belsarel.mall.ui.digitalgoods.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.R.id as ViewIdRes
import com.belsarel.mall.ui.shipmentdetails.WebViewActivity
import com.belsarel.mall.ui.shipmentdetails.WebviewPurposeEnum
import com.belsarel.mall.util.viewappscreen.MallModule
import logging.Logger

class GamingPinsInstructionsAdapter :
    ListAdapter<GamingPinsInstructionAdapterData, GamingPinsInstructionsAdapter.ViewHolder>(
        GamingPinsInstructionsDiffUtils()
    ) {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvStep = itemView.findViewById<TextView>(ViewIdRes.tv_step)
        private val tvInstructions = itemView.findViewById<TextView>(ViewIdRes.tv_instructions)
        private val ivRazorGoldImage =
            itemView.findViewById<ImageView>(ViewIdRes.iv_razor_gold_image)

        /**
         * Spans are placed by searching the plain text, so only the first match of each phrase is
         * styled; overlapping link and bold phrases both apply to the shared characters.
         */
        fun bind(data: GamingPinsInstructionAdapterData) {
            tvStep.text = "step ${data.step}"


            val text = data.instructions.text
            val spannable = SpannableStringBuilder(text)
            data.instructions.clickableTexts.forEach { clickable ->
                val clickableSpan = object : ClickableSpan() {
                    // A tap logs the URL and opens WebViewActivity with the row's vendor name, the
                    // gaming-pins module tag and the top-up-instruction purpose.
                    override fun onClick(widget: View) {
                        Logger.log(TAG, clickable.url.toString())
                        WebViewActivity.openView(
                            this@ViewHolder.itemView.context,
                            clickable.url,
                            data.vendorName ?: "",
                            MallModule.GAMING_PINS.tag,
                            WebviewPurposeEnum.TOP_UP_INSTRUCTION.name
                        )
                    }
                }
                // If the phrase is absent, indexOf returns -1 and the phrase is skipped.
                val startIndex: Int = text.indexOf(clickable.text)
                if (startIndex < 0) return@forEach
                // The end index is exclusive, so "Buy" found at 4 spans characters 4 to 6 and
                // stopIndex is 7.
                val stopIndex: Int = startIndex + clickable.text.length
                spannable.setSpan(
                    clickableSpan,
                    startIndex,
                    stopIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // ClickableSpan only receives taps when the TextView has LinkMovementMethod, so
            // without this line the links would render but do nothing.
            if (data.instructions.clickableTexts.isNotEmpty()) {
                tvInstructions.movementMethod = LinkMovementMethod.getInstance()
            }

            data.instructions.boldTexts.forEach { boldString ->
                val boldStyle: StyleSpan = StyleSpan(Typeface.BOLD)
                // With text "Tap Buy, then Buy" and bold "Buy", indexOf gives 4, so only the first
                // "Buy" is bolded.
                val startIndex: Int = text.indexOf(boldString)
                if (startIndex < 0) return@forEach
                val stopIndex: Int = startIndex + boldString.length
                spannable.setSpan(
                    boldStyle,
                    startIndex,
                    stopIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Assigning after both loops makes the TextView receive every span at once.
            tvInstructions.text = spannable
        }
    }

    companion object {
        val TAG = "GamingPinsInstructionsAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.gaming_pins_instruction_item0, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
