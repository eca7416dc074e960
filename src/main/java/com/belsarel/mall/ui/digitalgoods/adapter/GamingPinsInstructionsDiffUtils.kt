/*
 * Tells ListAdapter how to diff instruction rows: the step number identifies a row, and equals
 * decides whether it must be rebound.
 */
package com.belsarel.mall.ui.digitalgoods.adapter

import androidx.recyclerview.widget.DiffUtil

class GamingPinsInstructionsDiffUtils: DiffUtil.ItemCallback<GamingPinsInstructionAdapterData>() {
    override fun areItemsTheSame(
        oldItem: GamingPinsInstructionAdapterData,
        newItem: GamingPinsInstructionAdapterData
    ): Boolean {
        // Two rows sharing a step number count as the same item even if their text differs.
        return oldItem.step == newItem.step
    }

    override fun areContentsTheSame(
        oldItem: GamingPinsInstructionAdapterData,
        newItem: GamingPinsInstructionAdapterData
    ): Boolean {
        return oldItem == newItem
    }
}
