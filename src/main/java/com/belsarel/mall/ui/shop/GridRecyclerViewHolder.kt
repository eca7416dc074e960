/*
 * Inflates a titled card holding an inner RecyclerView and shows a nested adapter in it as a
 * two-row horizontal grid. Assigning smartRecyclerAdapter wires up the layout manager and adapter.
 * bind only sets the title, so the inner items come entirely from that adapter. The nested
 * listener interfaces tie click events to this holder type and, for see-more, to the more view.
 */
package com.belsarel.mall.ui.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import kotlin.reflect.KClass
import o.BaseViewHolder
import o.SmartRecyclerAdapter
import o.SmartRecyclerAdapterAware
import o.ViewEventListener

//viewHolder 2 grid recyclerview
open class GridRecyclerViewHolder(val parentView: ViewGroup) :
    BaseViewHolder<NestedRecyclerViewModel>(
        LayoutInflater.from(parentView.context).inflate(
            R.layout.mall_purchase_home_grid_reyclerview,
            parentView,
            false
        )
    ), SmartRecyclerAdapterAware {
    val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    val featureBrandsRecyclerView: RecyclerView =
        itemView.findViewById(R.id.featureBrandsRecyclerView)
    /**
     * The null initializer writes the backing field directly without running the setter. So
     * parentCardView, though declared below, is already set when the setter first runs on an
     * assignment.
     */
    override var smartRecyclerAdapter: SmartRecyclerAdapter? = null
        set(value) {
            field = value
            parentCardView.cardElevation = 2F
            featureBrandsRecyclerView.layoutManager =
                GridLayoutManager(parentView.context, 2, RecyclerView.HORIZONTAL, false)
            featureBrandsRecyclerView.adapter = value
        }
    val parentCardView: CardView = itemView.findViewById(R.id.parentCardView)

    override fun bind(item: NestedRecyclerViewModel) {
        titleTextView.text = item.title
    }

    interface OnItemClickListener : ViewEventListener {
        override val viewHolderType: KClass<out BaseViewHolder<*>> get() = GridRecyclerViewHolder::class
    }

    interface SeeMoreButtonClickListener : OnItemClickListener {
        override val viewId: Int get() = R.id.moreLinearLayout

    }
}
