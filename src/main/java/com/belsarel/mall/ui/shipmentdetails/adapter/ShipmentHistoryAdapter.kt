/*
 * Binds a fixed list of shipment history entries to rows of a RecyclerView, one row per entry in
 * list order. Each row shows a formatted creation time and the remarks message; views are inflated
 * once per holder and filled on every bind.
 */
package com.belsarel.mall.ui.shipmentdetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.to12HourFormat
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.repository.network.model.res.GetShipmentHistoryResults
import com.belsarel.mall.util.extensions.toISO860Date

class ShipmentHistoryAdapter(val shipmentHistoryList: List<GetShipmentHistoryResults>,
                             val context: Context)
    : RecyclerView.Adapter<ShipmentHistoryAdapter.ShipmentHistoryViewHolder>() {

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShipmentHistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lykamall_shipment_history_item, parent, false)
        return ShipmentHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShipmentHistoryViewHolder, position: Int) {
        holder.bind(shipmentHistoryList[position])
    }

    override fun getItemCount(): Int {
        return shipmentHistoryList.size
    }

    inner class ShipmentHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: GetShipmentHistoryResults) {
            // createdAt goes through toISO860Date, toGMT8Date and to12HourFormat as a safe-call
            // chain, so a null at any step, or a null createdAt, sets the date text to null.
            itemView.findViewById<TextView>(R.id.tv_date).text = item.createdAt?.toISO860Date()
                ?.toGMT8Date()
                ?.to12HourFormat()

            // A null remarks, or a null message, sets the text to null.
            itemView.findViewById<TextView>(R.id.tv_remarks).text = item.remarks?.message
        }
    }
}
