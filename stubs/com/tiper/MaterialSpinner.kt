// Stand-in for tiper's MaterialSpinner (not served by the registry): a field that shows the chosen item and offers the adapter's items in a popup.
package com.tiper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import androidx.appcompat.widget.AppCompatTextView

open class MaterialSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface OnItemSelectedListener {
        fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long)
        fun onNothingSelected(parent: MaterialSpinner)
    }

    private val popup = ListPopupWindow(context)

    var onItemSelectedListener: OnItemSelectedListener? = null

    var adapter: ListAdapter? = null
        set(value) {
            field = value
            popup.setAdapter(value)
            selection = -1
        }

    /** The chosen position, -1 for none. */
    var selection: Int = -1
        set(value) {
            val count = adapter?.count ?: 0
            field = if (value in 0 until count) value else -1
            text = selectedItem?.toString() ?: ""
            if (field >= 0) onItemSelectedListener?.onItemSelected(this, this, field, selectedItemId)
            else onItemSelectedListener?.onNothingSelected(this)
        }

    val selectedItem: Any?
        get() = if (selection >= 0) adapter?.getItem(selection) else null

    val selectedItemId: Long
        get() = if (selection >= 0) adapter?.getItemId(selection) ?: -1L else -1L

    init {
        popup.anchorView = this
        popup.isModal = true
        popup.setOnItemClickListener { _: AdapterView<*>, _: View, position: Int, _: Long ->
            selection = position
            popup.dismiss()
        }
        setOnClickListener { if (isEnabled && adapter != null) popup.show() }
    }
}
