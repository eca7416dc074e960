/*
 * Shows suggested review remarks as checkable chips and keeps track of which ones the user has
 * checked. insertData replaces the list and resets every remark to unchecked. Each chip's check
 * listener writes into the shared selection map, keyed by the chip's text. Binding restores a
 * chip's state from that map, so selections survive view recycling, and getSelectedItem reads the
 * same map to return the checked remarks.
 */
package com.belsarel.mall.ui.order_reviews.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.belsarel.mall.R

class ReviewSuggestedRemarksAdapter(val context: Context) : RecyclerView.Adapter<ReviewSuggestedRemarksAdapter.AdapterViewHolder>(){

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val data = mutableListOf<String>()
    /**
     * Selection state is keyed by remark text, not by position. It is the single source for both
     * the chip state on bind and the result of getSelectedItem.
     */
    private val selectedMap = mutableMapOf<String, Boolean>()

    fun insertData(newData: List<String>){
        selectedMap.clear()
        data.clear()
        newData.map { remark -> selectedMap[remark] = false }
        data.addAll(newData)
        notifyDataSetChanged()
    }

    fun getSelectedItem(): List<String>{
        // The result keeps the map's insertion order, which is the order the remarks were passed
        // to insertData.
        return selectedMap.filter { it.value }.keys.toList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val view = inflater.inflate(R.layout.adapter_review_suggested_remark, parent, false)
        return AdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return selectedMap.size
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val remark = data[position]
        val selected: Boolean? = selectedMap[remark]
        holder.bind(remark, selected ?: false)
    }

    inner class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            val chip = itemView.findViewById<Chip>(R.id.chip_suggestion)
            // Registered once per holder. It reads the chip's current text, so a recycled holder
            // updates whichever remark it is showing at that moment.
            chip.setOnCheckedChangeListener { buttonView, isChecked ->
                selectedMap[buttonView.text.toString()] = isChecked
            }
        }

        fun bind(remark: String, selected: Boolean) {
            // Text is set before isChecked because changing isChecked can fire the listener, which
            // stores the state under the chip's current text.
            itemView.findViewById<Chip>(R.id.chip_suggestion).text = remark
            itemView.findViewById<Chip>(R.id.chip_suggestion).isChecked = selected
        }
    }
}
