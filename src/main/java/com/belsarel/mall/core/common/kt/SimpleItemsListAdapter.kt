/*
 * Shows a list of SimpleItemData rows, each with its name and a check mark that is visible only
 * while the item's isSelected flag is true. A tap on a row sets the flag on the tapped item and
 * clears it on every other item in the list, then hands the row's position and name to the
 * optional callback. The flags are changed in place on the list's own items, so whoever owns the
 * list sees the new selection.
 */
package com.belsarel.mall.core.common.kt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belsarel.mall.R

/**
 * Both properties are var so an owner such as SimplelistDialogFragment can swap the list or the
 * callback after the adapter is built.
 */
class SimpleItemsListAdapter( var itemsList: List<SimpleItemData>,  var onItemClickListener: ((Int, String) -> Unit)?) : RecyclerView.Adapter<SimpleItemsListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvCheck: TextView = itemView.findViewById(R.id.tv_check)

        fun bindData(data: SimpleItemData) {
            tvName.text = data.name
            // GONE rather than INVISIBLE, so an unselected row reserves no space for the check
            // mark.
            tvCheck.visibility = if(data.isSelected) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)

        val view = layoutInflater.inflate(R.layout.lykashop_drop_down_items_list2, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {

        return itemsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bindData(itemsList[position])

        holder.itemView.setOnClickListener {

            // A holder being removed or awaiting layout reports NO_POSITION (-1), and indexing the
            // list with it would throw, so such taps are ignored.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

            // keeping hold of the selected item
            val currentItemSelected = itemsList[holder.adapterPosition]

            // marking as selected only the clicked item
            for(item in itemsList) {

                    // Only the item that was clicked is marked; this keeps at most one item
                    // selected.
                    item.isSelected = item === currentItemSelected
            }

            // The position is read again at tap time rather than captured at bind time, so it
            // matches the current list.
            onItemClickListener?.let { it(holder.adapterPosition, currentItemSelected.name) }

        }
    }


}
