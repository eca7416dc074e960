package com.belsarel.mall.ui.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import o.BaseViewHolder
import o.SmartRecyclerAdapter
import o.SmartRecyclerAdapterAware
import o.ViewEventListener

/**
 * A titled row of the shop home (most popular, new for you) whose products scroll sideways, with
 * a "more" link to the full list.
 */
open class HorizontalRecyclerViewHolder(val parentView: ViewGroup) :
    BaseViewHolder<NestedRecyclerViewModel>(
        LayoutInflater.from(parentView.context).inflate(
            R.layout.mall_purchase_home_horizontal_reyclerview,
            parentView,
            false
        )
    ), SmartRecyclerAdapterAware {
    private val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    protected val horizontalItemRecyclerView: RecyclerView = itemView.findViewById(R.id.horizontalItemRecyclerView)

    override var smartRecyclerAdapter: SmartRecyclerAdapter? = null
        set(value) {
            field = value
            horizontalItemRecyclerView.layoutManager =
                LinearLayoutManager(parentView.context, RecyclerView.HORIZONTAL, false)
            horizontalItemRecyclerView.adapter = value
        }

    override fun bind(item: NestedRecyclerViewModel) {
        titleTextView.text = item.title
    }

    interface OnMoreButtonClickListener : ViewEventListener {
        override val viewId: Int get() = R.id.moreLinearLayout
    }
}
