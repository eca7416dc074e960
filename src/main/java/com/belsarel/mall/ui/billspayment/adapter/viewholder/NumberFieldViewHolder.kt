package com.belsarel.mall.ui.billspayment.adapter.viewholder

import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.DynamicFields

/**
 * Binds one number-type DynamicFields row (decimal input, e.g. the amount); the typed number is
 * written back into item.fieldValue.
 */
class NumberFieldViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: DynamicFields, isSummary: Boolean = false) {
        itemView.findViewById<EditText>(R.id.et_number_field).inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        bindEditableField(itemView, item, isSummary, R.id.tv_number_title, R.id.et_number_field, R.id.view_number_line)
    }
}
