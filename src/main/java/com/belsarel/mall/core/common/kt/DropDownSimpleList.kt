/*
 * Shows a tappable row that opens a list dialog; picking an entry updates the row's text and
 * currentItemIndex and then tells any registered listener. The dialog is created lazily and gets
 * the list each time itemsList is set. Each click points the dialog's callback back at this view
 * before showing it through the hosting activity's fragment manager.
 */
package com.belsarel.mall.core.common.kt

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.belsarel.mall.R
import common.setOnClickAction
import kotlinx.android.synthetic.main.lykashop_dropdown_simple_list.view.tv_option

class DropDownSimpleList(context: Context, attributeSet: AttributeSet) :
  ConstraintLayout(context, attributeSet) {
  private var dropDownItemClickListener: ((Int, String) -> Unit)? = null
  var itemsList: List<SimpleItemData> = emptyList()
    set(value) {
      field = value
      // Reading dialog here builds the lazy dialog, so the first assignment of itemsList creates
      // it.
      dialog.itemsList = value
    }
  private val dialog by lazy {
    SimplelistDialogFragment.newInstance()
  }
  var currentItemIndex = 0
    private set
   init {
     LayoutInflater.from(context)
       .inflate(R.layout.lykashop_dropdown_simple_list, this)
     if (!isInEditMode) {
       setOnClickAction {
         dialog.onDropDownItemClickListener = ::onDropDownItemClickListener
         // The fragment manager must come from an AppCompatActivity, and the view's context may be
         // a wrapper around it.
         dialog.show(unwrap(context).supportFragmentManager, null)
       }
     }
  }
  fun setOnDropDownItemClickListener(listener: (Int, String) -> Unit) {
     // The listener is only replaced while the dialog is not shown
     if (!dialog.isAdded) {
       dropDownItemClickListener = listener
     }
  }
  private fun onDropDownItemClickListener(index: Int, orderName: String) {
    dropDownItemClickListener?.invoke(index, orderName)
    tv_option.text = orderName
    currentItemIndex = index
    // Dismissing happens after the text and index are updated, so the listener runs before the
    // dialog closes.
    dialog.dismiss()
  }


  /**
   * Follows baseContext through the ContextWrapper chain until it reaches an AppCompatActivity; if
   * none is found, the final cast throws ClassCastException.
   */
  private fun unwrap(mContext: Context) : AppCompatActivity {
    var ctx = mContext
    while (ctx !is AppCompatActivity && ctx is ContextWrapper) {
      ctx = ctx.baseContext
    }
    return ctx as AppCompatActivity
  }
}
