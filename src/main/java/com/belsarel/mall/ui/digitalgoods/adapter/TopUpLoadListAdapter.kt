/*
 * Shows load products in a RecyclerView, taking lists through AsyncListDiffer so row changes are
 * worked out off the main thread. The selection lives in each item's mutable selected flag, not in
 * the adapter. A row tap calls setLoadSelected with that row's product code, which flips the flags
 * and notifies only the rows that changed, and then reports the tap to Interaction.
 * getSelectedItem, hasSelected and resetSelected read or clear those same flags, and binding turns
 * each flag into the row background.
 */
package com.belsarel.mall.ui.digitalgoods.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.repository.network.model.res.DigitalGoodProductData
import com.belsarel.mall.util.extensions.disableClicked
import com.belsarel.mall.util.extensions.enableClicked
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.setOnClickWithDebounceListener
import com.belsarel.mall.util.extensions.toTwoDecimal
import kotlinx.android.synthetic.main.topup_load_list_item.view.*

class TopUpLoadListAdapter(private val interaction: Interaction? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Interface for interactions with this item.
     */
    interface Interaction {
        fun onItemSelected(position: Int, item: DigitalGoodProductData)
    }

    private val differCallBack =
        object : DiffUtil.ItemCallback<DigitalGoodProductData>() {
            override fun areItemsTheSame(
                oldItem: DigitalGoodProductData,
                newItem: DigitalGoodProductData
            ): Boolean {
                // Rows are matched across lists by serviceId, so an item keeps its row when its
                // other fields change.
                return oldItem.serviceId == newItem.serviceId
            }

            override fun areContentsTheSame(
                oldItem: DigitalGoodProductData,
                newItem: DigitalGoodProductData
            ): Boolean {
                // Uses equals to decide whether a matched row must be rebound.
                return oldItem == newItem
            }
        }

    // Every other method reads differ.currentList, so the adapter keeps no separate copy of the
    // data.
    private val differ = AsyncListDiffer(this, differCallBack)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TopUpLoadListViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.topup_load_list_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TopUpLoadListViewHolder -> {
                holder.bind(differ.currentList[position])
            }
        }
    }

    // The diff runs in the background, so currentList switches to the new list only when it
    // finishes. Calls made straight after this one still see the old list.
    fun submitList(list: List<DigitalGoodProductData>) {
        differ.submitList(list)
    }

    fun getSelectedItem(): DigitalGoodProductData? {
        // Returns the first flagged item, or null when the list is empty or nothing is flagged.
        return differ.currentList.find {
            it.selected
        }
    }

    // Makes one pass that flags every item with this code and clears the others. For example, with
    // A selected and B not, setLoadSelected(B's code) clears index 0 and flags index 1, which
    // gives two notifications.
    fun setLoadSelected(productCode: String) {
        // forEach gives no position, so the index is counted by hand to match each row for
        // notifyItemChanged.
        var index = 0
        differ.currentList.forEach {
            if (productCode == it.productCode && !it.selected) {
                it.selected = true
                notifyItemChanged(index)
            }

            if (productCode != it.productCode && it.selected) {
                it.selected = false
                notifyItemChanged(index)
            }
            index++
        }
    }

    fun hasSelected(): Boolean {
        return differ.currentList.any {
            it.selected
        }
    }

    // Notifies only the rows that were flagged, so unselected rows are not rebound.
    fun resetSelected() {
        var index = 0
        differ.currentList.forEach {
            if (it.selected) {
                it.selected = false
                notifyItemChanged(index)
            }
            index++
        }
    }

    inner class TopUpLoadListViewHolder constructor(view: View) :
        RecyclerView.ViewHolder(view) {

        fun bind(item: DigitalGoodProductData) = with(itemView) {
            // The listener is set again on every bind so that it holds the item now shown in this
            // row.
            setOnClickWithDebounceListener {
                // With a null productCode the selection stays as it is, but the interaction still
                // fires.
                item.productCode?.let { setLoadSelected(it) }
                interaction?.onItemSelected(adapterPosition, item)
            }
            amountFlagImageView.loadFlag()
            tv_load_code.text = item.productCode
            tv_load_desc.text = item.description
            tv_gem_price.text = item.amount?.toTwoDecimal()
            val details = item.details
            if (!details.isNullOrEmpty()) {
                tv_load_details.visibility = View.VISIBLE
                tv_load_details.text = item.details
            } else {
                tv_load_details.visibility = View.GONE
            }

            // Only the exact status "ACTIVE" enables the row. Any other value shows the
            // not-available label and disables clicks.
            if (item.status == "ACTIVE") {
                tv_not_available.visibility = View.GONE
                enableClicked()
            } else {
                tv_not_available.visibility = View.VISIBLE
                disableClicked()
            }
            // The background follows the selected flag, so the notifications in setLoadSelected
            // redraw the highlight.
            ll_load_item_parent.background =
                if (item.selected) ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.bg_load_item_selected
                )
                else ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.bg_rounded_white
                )
        }

    }

    companion object {
        val TAG: String = TopUpLoadListAdapter::class.java.simpleName
    }


}
