package com.belsarel.mall.ui.billspayment.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.DynamicFields
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Binds one boolean-type DynamicFields row: the switch writes "true" or "false" into
 * item.fieldValue; the summary shows the value with the switch locked.
 */
class SwitchViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: DynamicFields, isSummary: Boolean = false) {
        itemView.findViewById<TextView>(R.id.tv_text_title).text = item.fieldTitle()
        val value = itemView.findViewById<TextView>(R.id.tv_text_field_value)
        val switch = itemView.findViewById<SwitchMaterial>(R.id.switch_on_off)
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = item.fieldValue.toBoolean()
        if (item.fieldValue == null) item.fieldValue = switch.isChecked.toString()
        value.text = item.fieldValue
        switch.isEnabled = !isSummary
        switch.setOnCheckedChangeListener { _, checked ->
            item.fieldValue = checked.toString()
            value.text = item.fieldValue
        }
    }
}
