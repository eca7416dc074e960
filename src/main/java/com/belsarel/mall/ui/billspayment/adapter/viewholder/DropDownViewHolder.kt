package com.belsarel.mall.ui.billspayment.adapter.viewholder

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.core.common.kt.SimpleItemData
import com.belsarel.mall.core.common.kt.SimplelistDialogFragment
import com.belsarel.mall.repository.model.DynamicFields

/**
 * Binds one dropdown-type DynamicFields row: a tap opens the simple list dialog with the field's
 * options; the picked option's key (or its value when it has none) goes into item.fieldValue.
 */
class DropDownViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: DynamicFields, isSummary: Boolean = false) {
        itemView.findViewById<TextView>(R.id.tv_dropdown_title).text = item.fieldTitle()
        val options = item.options.orEmpty()
        val selected = options.firstOrNull { it.key == item.fieldValue || it.value == item.fieldValue }
        val remarks = itemView.findViewById<TextView>(R.id.tv_remarks)
        remarks.text = selected?.value ?: item.fieldValue ?: item.hint
        itemView.findViewById<View>(R.id.iv_remarks_arrow).visibility = if (isSummary) View.GONE else View.VISIBLE
        if (isSummary) return
        itemView.findViewById<View>(R.id.ll_dropdown_parent).setOnClickListener {
            val dialog = SimplelistDialogFragment.newInstance()
            dialog.itemsList = options.mapIndexed { index, option -> SimpleItemData(index, option.value.orEmpty(), option == selected) }
            dialog.onDropDownItemClickListener = { index, name ->
                item.fieldValue = options[index].key ?: options[index].value
                remarks.text = name
                dialog.dismiss()
            }
            dialog.show(activityOf(itemView.context).supportFragmentManager, null)
        }
    }

    private fun activityOf(context: Context): FragmentActivity {
        var ctx = context
        while (ctx !is FragmentActivity && ctx is ContextWrapper) ctx = ctx.baseContext
        return ctx as FragmentActivity
    }
}
