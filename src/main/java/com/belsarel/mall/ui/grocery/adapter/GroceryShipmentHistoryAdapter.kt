/*
 * Shows a shipment's history entries in a RecyclerView, one row per entry with its timestamp and
 * its remarks message. The list is fixed at construction and the adapter has no method to replace
 * it. Each timestamp is parsed as ISO, shifted to GMT+8 and formatted as 12-hour time.
 */
package com.belsarel.mall.ui.grocery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.to12HourFormat
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.repository.network.model.res.GroceryShipmentHistoryDataResponse
import com.belsarel.mall.util.extensions.toISO860Date

class GroceryShipmentHistoryAdapter(
    val shipmentHistoryList: List<GroceryShipmentHistoryDataResponse>,
    val context: Context
) : RecyclerView.Adapter<GroceryShipmentHistoryAdapter.GroceryShipmentHistoryViewHolder>() {
    inner class GroceryShipmentHistoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(item: GroceryShipmentHistoryDataResponse) {
            // Any null step in the parse, shift and format chain leaves the date text null.
            itemView.findViewById<TextView>(R.id.dateTextView).text = item.createdAt?.toISO860Date()?.toGMT8Date()?.to12HourFormat()
            itemView.findViewById<TextView>(R.id.remarksTextView).text = item.remarks?.message
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroceryShipmentHistoryViewHolder {
        // Passing parent with attachToRoot false applies the row's layout params while leaving
        // RecyclerView to attach the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.grocery_shipment_history_item, parent, false)
        return GroceryShipmentHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: GroceryShipmentHistoryViewHolder, position: Int) {
        // Positions map directly onto the list indices given at construction.
        val assignResults = shipmentHistoryList[position]
        holder.bind(assignResults)
    }

    override fun getItemCount(): Int {
        return shipmentHistoryList.size
    }
}
