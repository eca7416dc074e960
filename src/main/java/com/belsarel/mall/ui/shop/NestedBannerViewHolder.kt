/*
 * Inflates a titled banner layout holding an inner RecyclerView and shows a nested adapter as a
 * single horizontal row. Assigning smartRecyclerAdapter wires up the layout manager and adapter
 * and raises the container's elevation. bind only sets the title text. The more-button listener
 * interface maps click events to the banner's more view.
 */
package com.belsarel.mall.ui.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import o.BaseViewHolder
import o.SmartRecyclerAdapter
import o.SmartRecyclerAdapterAware
import o.ViewEventListener

//viewHolder 1 banner recyclerview
open class NestedBannerViewHolder(val parentView: ViewGroup) :
    BaseViewHolder<NestedRecyclerViewModel>(
        LayoutInflater.from(parentView.context).inflate(
            R.layout.mall_purchase_home_banner_item,
            parentView,
            false
        )
    ), SmartRecyclerAdapterAware {
    private val title: TextView = itemView.findViewById(R.id.bannerTitleTextView)
    /**
     * This is protected so subclasses can reach the inner list directly.
     */
    protected val recyclerView: RecyclerView = itemView.findViewById(R.id.bannerItemRecyclerView)
    private val cvParent: ConstraintLayout =
        itemView.findViewById(R.id.bannerParentConstraintLayout)

    /**
     * The setter runs only on later assignments, not for this null initializer.
     */
    override var smartRecyclerAdapter: SmartRecyclerAdapter? = null
        set(value) {
            field = value
            cvParent.elevation = 2F
            recyclerView.layoutManager =
                LinearLayoutManager(parentView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = value
        }

    override fun bind(item: NestedRecyclerViewModel) {
        title.text = item.title
    }

    interface OnMoreButtonClickListener : ViewEventListener {
        override val viewId: Int get() = R.id.bannerMoreTextView
    }
}
