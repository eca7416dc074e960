package com.belsarel.mall.ui.billspayment.adapter.viewholder

import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.DynamicFields

/**
 * Binds one text-type DynamicFields row: the typed text is written back into item.fieldValue, the
 * summary shows it read-only.
 */
class TextFieldViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: DynamicFields, isSummary: Boolean = false) {
        bindEditableField(itemView, item, isSummary, R.id.tv_text_title, R.id.et_text_field, R.id.view_text_line)
    }
}

/** The row title as the calendar rows write it: the label, "(Optional)" when not required, then a colon. */
internal fun DynamicFields.fieldTitle(): String = if (isRequired) "$label:" else "$label (Optional):"

internal fun bindEditableField(itemView: View, item: DynamicFields, isSummary: Boolean, titleId: Int, fieldId: Int, lineId: Int) {
    itemView.findViewById<TextView>(titleId).text = item.fieldTitle()
    itemView.findViewById<TextView>(R.id.tv_helper_text).text = item.hint
    val editText = itemView.findViewById<EditText>(fieldId)
    (editText.getTag(fieldId) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
    editText.setText(item.fieldValue)
    editText.hint = item.hint
    item.max_length?.takeIf { it > 0 }?.let { editText.filters = arrayOf(InputFilter.LengthFilter(it)) }
    editText.isEnabled = !isSummary
    if (!isSummary) editText.setTag(fieldId, editText.doAfterTextChanged { item.fieldValue = it?.toString() })
    itemView.findViewById<View>(lineId).setBackgroundColor(
        ContextCompat.getColor(itemView.context, if (isSummary) R.color.white_dark_gray else android.R.color.black))
}
