/*
 * Shows gaming pin top-up options in a RecyclerView and stores selection as the `selected` flag on
 * the list's own models. `insertTopUpData` replaces the whole list. A row click calls
 * `setSelected` with the item id, which redraws only the rows whose flag changed, then reports the
 * position and item to the optional `Interaction`. Since the selection lives in the models, `bind`
 * reads it to choose the row background, and `getSelectedItem` and `hasSelected` query it without
 * extra adapter state.
 */
package com.belsarel.mall.ui.gaming_pins.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.mall.R
import com.belsarel.mall.repository.model.GamingPinsDataModel
import com.belsarel.mall.util.extensions.disableClicked
import com.belsarel.mall.util.extensions.enableClicked
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.setOnClickWithDebounceListener
import com.belsarel.mall.util.extensions.toTwoDecimal

import kotlinx.android.synthetic.main.topup_load_list_item.view.*

class GamingPinsTopUpAdapter constructor(
    private val interaction: Interaction? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Backing list; selection methods change the `selected` flag on these same model objects
    // rather than on copies.
    private val topUpList = mutableListOf<GamingPinsDataModel>()

    fun clearData() {
        // Skipping the notify when already empty avoids a needless full rebind.
        if (topUpList.isNotEmpty()) {
            topUpList.clear()
            notifyDataSetChanged()
        }
    }

    fun insertTopUpData(model: List<GamingPinsDataModel>) {
        // Replaces instead of appending, so any earlier selection is gone unless the new models
        // already carry `selected` set to true.
        topUpList.clear()
        topUpList.addAll(model)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GamingPinsTopUpViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.topup_load_list_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return topUpList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is GamingPinsTopUpViewHolder -> {
                holder.bind(topUpList[position])
            }
        }
    }

    // Returns the first selected model, or null when none is selected.
    fun getSelectedItem(): GamingPinsDataModel? {
        return topUpList.find {
            it.selected
        }
    }

    fun setSelected(id: String) {
        // A single pass sets the matching item and clears all others, notifying only rows whose
        // flag flipped. For example, picking B while A is selected notifies exactly two rows. An
        // id that matches nothing clears every selection.
        topUpList.forEachIndexed { index, topUp ->
            if (id == topUp.id && !topUp.selected) {
                topUp.selected = true
                notifyItemChanged(index)
            }
            if (id != topUp.id && topUp.selected) {
                topUp.selected = false
                notifyItemChanged(index)
            }
        }
    }

    fun hasSelected(): Boolean {
        return topUpList.any { it.selected }
    }

    fun resetSelected() {
        // Clears every flag, notifying only rows that were selected, so unselected rows are not
        // rebound.
        topUpList.forEachIndexed { index, topUp ->
            if (topUp.selected) {
                topUp.selected = false
                notifyItemChanged(index)
            }
        }
    }

    inner class GamingPinsTopUpViewHolder constructor(
        view: View
    ): RecyclerView.ViewHolder(view) {

        fun bind(item: GamingPinsDataModel) = with(itemView) {
            amountFlagImageView.loadFlag()

            // Selection is updated before the callback, so the listener already sees the new state
            // through `getSelectedItem`.
            setOnClickWithDebounceListener {
                setSelected(item.id ?: "")
                interaction?.onItemSelected(adapterPosition, item)
            }

            tv_load_code.text = item.productCode
            tv_load_desc.text = item.description
            tv_gem_price.text = item.amount.toTwoDecimal()

            // Both null and empty details hide the view with GONE, so no blank line is left in the
            // row.
            if (!item.details.isNullOrEmpty()) {
                tv_load_details.text = item.details
                tv_load_details.visibility = View.VISIBLE
            } else {
                tv_load_details.visibility = View.GONE
            }

            // Only the exact status `"ACTIVE"` keeps the row clickable. Any other value, including
            // null, shows the not-available label and disables clicks.
            if (item.status == "ACTIVE") {
                tv_not_available.visibility = View.GONE
                itemView.enableClicked()
            } else {
                tv_not_available.visibility = View.VISIBLE
                itemView.disableClicked()
            }

            // The background is set on every bind, in both branches, because recycled views would
            // otherwise keep another row's highlight.
            ll_load_item_parent.background = if (item.selected) {
                ContextCompat.getDrawable(context, R.drawable.bg_load_item_selected)
            } else {
                ContextCompat.getDrawable(context, R.drawable.bg_rounded_white)
            }
        }

    }

    interface Interaction {

        fun onItemSelected(position: Int, item: GamingPinsDataModel)

    }

}
