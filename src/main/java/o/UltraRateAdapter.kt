/*
 * Shows rate options as equally sized cards and reports taps to an OptionSelectListener. Options
 * are appended with addOptions, and onCreateViewHolder sizes each row from the screen width and
 * column count. bind then styles the row from the option's rating amount and flags. A tap never
 * changes the selection by itself: it only calls the listener, and the owner then calls
 * selectByOptionId, which moves the isSelected flag and refreshes the old and new rows. The shared
 * clickable flag gates both taps and whether the radio buttons are enabled.
 */
package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.hideView
import app.showView
import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRateOption
import de.hdodenhof.circleimageview.CircleImageView

/**
 * columnCount drives the layout: 0..2 uses wider padding and full amount text, while more than 2
 * uses narrower padding, tighter margins and short amount text.
 */
open class UltraRateAdapter(private val context: Context, private val columnCount: Int) : RecyclerView.Adapter<UltraRateAdapter.UltraRateViewHolder>() {

    /**
     * Holders index into this list by adapter position, so each change to it is paired with a
     * notify call.
     */
    private val options: ArrayList<UltraRateOption> = ArrayList()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var clickable = true
    var listener: OptionSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UltraRateViewHolder {
        val view = inflater.inflate(R.layout.ultrarate_adapter_send_ultra_rate, parent, false)
        view.layoutParams.width = getItemWidth()
        view.layoutParams.height = getItemHeight()
        return UltraRateViewHolder(view)
    }

    override fun onBindViewHolder(holder: UltraRateViewHolder, position: Int) {
        holder.bind(options[position])
    }

    override fun getItemCount(): Int {
        return options.size
    }

    inner class UltraRateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // isChecked is read after the click has already toggled the button, so only a checked
            // radio leads on to selectOption.
            itemView.findViewById<RadioButton>(R.id.rv_selected).setOnClickListener({ view ->
                if (itemView.findViewById<RadioButton>(R.id.rv_selected).isChecked) {
                    selectOption()
                }
            })
            // A tap anywhere on the card takes the same path as the radio button.
            itemView.findViewById<FrameLayout>(R.id.ll_container).setOnClickListener({ selectOption() })
        }

        /**
         * Returns early while clicks are disabled or while the holder has no position, because
         * getOrNull turns -1 into null. An unused option is passed to the listener. A used one is
         * refused, and its radio is unchecked again because the click had already checked it.
         */
        private fun selectOption() {
            if (!clickable) {
                return
            }
            val selected = options.getOrNull(adapterPosition) ?: return
            if (selected.isUsed == false) {
                listener?.onOptionSelected(selected)
            } else {
                itemView.findViewById<RadioButton>(R.id.rv_selected).isChecked = false
            }
        }

        fun bind(item: UltraRateOption) {
            // A missing rating amount is styled as 0.0.
            val state = rateStyleOf(item.ratingAmount ?: 0.0)
            val flagImageView = itemView.findViewById<CircleImageView>(R.id.countryFlagImageView)
            flagImageView.loadImage()
            // Margins change only for more than two columns. The column count is fixed, so every
            // recycled row takes the same branch and the values never need resetting.
            if (columnCount > 2) {
                (itemView.findViewById<CardView>(R.id.cv_container).layoutParams as LinearLayout.LayoutParams).topMargin = context.getResources().getDimensionPixelSize(R.dimen.dimen_2)
                (itemView.findViewById<CardView>(R.id.cv_container).layoutParams as LinearLayout.LayoutParams).marginStart = context.getResources().getDimensionPixelSize(R.dimen.dimen_2)
                (itemView.findViewById<CardView>(R.id.cv_container).layoutParams as LinearLayout.LayoutParams).marginEnd = context.getResources().getDimensionPixelSize(R.dimen.dimen_2)

                (itemView.findViewById<LinearLayout>(R.id.priceLayout).layoutParams as LinearLayout.LayoutParams).topMargin = 0
                (itemView.findViewById<LinearLayout>(R.id.priceLayout).layoutParams as LinearLayout.LayoutParams).bottomMargin = 0
                (itemView.findViewById<LinearLayout>(R.id.priceLayout).layoutParams as LinearLayout.LayoutParams).marginStart = context.getResources().getDimensionPixelSize(R.dimen.dimen_2)
                (itemView.findViewById<LinearLayout>(R.id.priceLayout).layoutParams as LinearLayout.LayoutParams).marginEnd = context.getResources().getDimensionPixelSize(R.dimen.dimen_2)

                (itemView.findViewById<TextView>(R.id.tv_ultra_rate).layoutParams as LinearLayout.LayoutParams).topMargin = context.getResources().getDimensionPixelSize(R.dimen.dimen_3)

                itemView.findViewById<LinearLayout>(R.id.rateLayout).setPadding(context.getResources().getDimensionPixelSize(R.dimen.dimen_2), context.getResources().getDimensionPixelSize(R.dimen.dimen_2), context.getResources().getDimensionPixelSize(R.dimen.dimen_2), context.getResources().getDimensionPixelSize(R.dimen.dimen_2))
            }
            // A null amount leaves the text null.
            itemView.findViewById<TextView>(R.id.tv_rate).setText(if (columnCount in 0..2) {
                item.ratingAmount?.let { formatAmount(it, "") }
            } else {
                item.ratingAmount?.let { formatShortAmount(it) }
            })
            itemView.findViewById<TextView>(R.id.tv_rate).setTextColor(ContextCompat.getColor(context, state.rateColor()))
            itemView.findViewById<TextView>(R.id.tv_ultra_rate).setTextColor(ContextCompat.getColor(context, state.ultraRateColor()))
            itemView.findViewById<TextView>(R.id.tv_price).setText(if (columnCount in 0..2) {
                item.gemAmount?.let { formatAmount(it, "") }
            } else {
                item.gemAmount?.let { formatShortAmount(it) }
            })

            // isSelected is nullable, so only an explicit true checks the radio and highlights the
            // background.
            itemView.findViewById<RadioButton>(R.id.rv_selected).isChecked = item.isSelected == true
            // setClickable rebinds every row, which refreshes this enabled state.
            itemView.findViewById<RadioButton>(R.id.rv_selected).isEnabled = clickable
            itemView.findViewById<ImageView>(R.id.iv_main_bg).isSelected = item.isSelected == true
            itemView.findViewById<CardView>(R.id.cv_container).cardElevation = if (state.isElevated()) 20f else 0f
            itemView.findViewById<ImageView>(R.id.iv_card_background).setImageDrawable(ContextCompat.getDrawable(context, state.cardBackground()))
            // A used option shows the style's used badge. Otherwise the badge is hidden and the
            // main background is shown.
            if (item.isUsed == true) {
                itemView.findViewById<ImageView>(R.id.iv_is_use).setImageDrawable(ContextCompat.getDrawable(context, state.usedBadge()))
                showView(itemView.findViewById<ImageView>(R.id.iv_is_use))
            } else {
                hideView(itemView.findViewById<ImageView>(R.id.iv_is_use))
                showView(itemView.findViewById<ImageView>(R.id.iv_main_bg))
            }
        }

    }

    /**
     * Example: widthPixels 1080, 168 px of padding and 2 columns give (1080 - 168) / 2 = 456 px,
     * truncated by toInt.
     */
    private fun getItemWidth(): Int {
        val screenWidth = context.getResources().getDisplayMetrics().widthPixels.toFloat()
        val padding = if (columnCount in 0..2) {
            context.getResources().getDimension(R.dimen.dimen_56)
        } else {
            context.getResources().getDimension(R.dimen.dimen_42)
        }
        return ((screenWidth - padding) / (columnCount)).toInt()
    }

    fun getItemHeight(): Int {
        val shouldHeight = getItemWidth()
        // Example: 456 * 0.82 = 373.92, which becomes 373.
        return (shouldHeight * 0.82).toInt()
    }

    fun clearOptions() {
        options.clear()
        notifyDataSetChanged()
    }

    /**
     * The inserted range starts at the old size because items are appended, and ids are not
     * checked for duplicates.
     */
    fun addOptions(data: List<UltraRateOption>) {
        val oldSize = options.size
        options.addAll(data)
        notifyItemRangeInserted(oldSize, data.size)
    }

    /**
     * Example: with the old selection at index 1 and the id at index 3, index 1 is cleared, index
     * 3 is set and both rows refresh. If the id is already selected, nothing changes. An unknown
     * id (-1) clears the old selection and selects nothing.
     */
    fun selectByOptionId(optionId: String) {
        val index = options.indexOfFirst { it.optionId == optionId }
        val oldSelectIndex = options.indexOfFirst { it.isSelected == true }
        if (oldSelectIndex != -1 && oldSelectIndex != index) {
            options[oldSelectIndex].isSelected = false
            notifyItemChanged(oldSelectIndex)
        }
        if (index != -1 && oldSelectIndex != index) {
            options[index].isSelected = true
            notifyItemChanged(index)
        }
    }

    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
        notifyDataSetChanged()
    }

    fun selectedOption(): UltraRateOption? {
        return options.firstOrNull { it.isSelected == true }
    }

    fun hasSelectedOption(): Boolean {
        return options.any { it.isSelected == true }
    }

    fun containsOptionId(optionId: String): Boolean {
        return options.any { it.optionId == optionId }
    }

    interface OptionSelectListener {
        fun onOptionSelected(option: UltraRateOption)
    }
}
