/*
 * Shows a list of dynamic form fields in a RecyclerView, with one holder kind per field type.
 * getItemViewType returns each field's itemType value, and onCreateViewHolder uses it to inflate
 * the matching layout and holder. onBindViewHolder then passes the field and the adapter-wide
 * isSummary flag to that holder's bind. addAllDynamicFields replaces the whole list and redraws
 * it, while allFields exposes the same backing list to callers.
 */
package com.belsarel.mall.ui.billspayment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belsarel.mall.R
import com.belsarel.mall.repository.model.DynamicFields
import com.belsarel.mall.ui.billspayment.adapter.viewholder.AdapterItemType
import com.belsarel.mall.ui.billspayment.adapter.viewholder.CalendarViewHolder
import com.belsarel.mall.ui.billspayment.adapter.viewholder.DropDownViewHolder
import com.belsarel.mall.ui.billspayment.adapter.viewholder.NumberFieldViewHolder
import com.belsarel.mall.ui.billspayment.adapter.viewholder.SwitchViewHolder
import com.belsarel.mall.ui.billspayment.adapter.viewholder.TextFieldViewHolder

/**
 * isSummary is passed unchanged to every holder's bind call, so one adapter instance renders all
 * of its rows in the same mode.
 */
class BillerDynamicFieldAdapter(
    private val isSummary: Boolean = false,
    private val parentContext: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only addAllDynamicFields writes to this list, and allFields returns this same list object
     * rather than a copy.
     */
    private val dynamicFieldList: MutableList<DynamicFields> = mutableListOf()
    companion object {
        const val AMOUNT_LABEL = "amount"
    }

    /**
     * viewType is the integer from getItemViewType; each branch inflates with attachToRoot false
     * because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            AdapterItemType.TEXT.value -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.lykashop_biller_item_text_field, parent, false)
                TextFieldViewHolder(itemView)
            }

            AdapterItemType.NUMBER.value -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.lykashop_biller_item_number_field, parent, false)
                NumberFieldViewHolder(itemView)
            }

            AdapterItemType.DROP_DOWN.value -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.lykashop_biller_item_dropdown_field, parent, false)
                DropDownViewHolder(itemView)
            }

            AdapterItemType.CALENDAR.value -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.lykashop_biller_item_calendar_field, parent, false)
                // Only the calendar holder receives a Context, and it takes the parent view's
                // context rather than parentContext.
                CalendarViewHolder(itemView, parent.context)
            }
            AdapterItemType.BOOLEAN.value -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.lykashop_biller_item_switch, parent, false)
                SwitchViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.lykashop_biller_item_text_field, parent, false)
                TextFieldViewHolder(itemView)
            }
        }
    }

    override fun getItemCount(): Int = dynamicFieldList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Turning off recycling keeps this holder from being reused for another position, so the
        // field's view state stays with its own row, at the cost of new holders as rows scroll.
        holder.setIsRecyclable(false)
        // Each holder class that onCreateViewHolder can return has a branch here, so every created
        // row gets bound.
        when (holder) {
            is TextFieldViewHolder -> {
                holder.bind(getItem(position), isSummary)
            }
            is NumberFieldViewHolder -> {
                holder.bind(getItem(position), isSummary)
            }
            is DropDownViewHolder -> {
                holder.bind(getItem(position), isSummary)
            }
            is CalendarViewHolder -> {
                holder.bind(getItem(position), isSummary)
            }
            is SwitchViewHolder -> {
                holder.bind(getItem(position), isSummary)
            }
        }
    }

    /**
     * The view type comes from the field's itemType value, so it must match the values
     * onCreateViewHolder checks.
     */
    override fun getItemViewType(position: Int): Int {
        return dynamicFieldList[position].itemType.value
    }

    private fun getItem(position: Int): DynamicFields {
        return dynamicFieldList[position]
    }

    /**
     * Clearing first makes this a replace rather than an append; for example, passing 3 fields
     * after 5 leaves 3 rows, and notifyDataSetChanged redraws them all.
     */
    fun addAllDynamicFields(list: List<DynamicFields>){
        this.dynamicFieldList.clear()
        dynamicFieldList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The getter exposes the live backing list through a read-only type, so a reference held by a
     * caller reflects any later addAllDynamicFields call.
     */
    val allFields: List<DynamicFields>
        get() = this.dynamicFieldList

}
