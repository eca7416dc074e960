/*
 * Shows variation options as image cards in a RecyclerView and moves a selected mark between them.
 * Options arrive through submitList into a private mutable list. Each bind loads the option's
 * image and paints the card border cerulean when the option is selected, or transparent when it is
 * not. A tap first notifies the optional Interaction, then calls setSelectedVariation, which
 * updates the selected flags and redraws only the rows that changed; getItemSelected and
 * hasSelected read those flags back.
 */
package com.belsarel.mall.ui.details.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.belsarel.mall.R
import com.belsarel.mall.model.VariationOptions
import com.belsarel.mall.util.extensions.loadPhysicalImage

class VariationsImageGridAdapter(
    private val interaction: Interaction? = null): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val variationList: MutableList<VariationOptions> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VariationColorViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.lykashop_variation_item, parent, false))
    }

    override fun getItemCount(): Int {
        return variationList.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is VariationColorViewHolder -> {
                holder.bind(variationList[position])
            }
        }
    }

    inner class VariationColorViewHolder constructor(view: View): RecyclerView.ViewHolder(view) {
        fun bind(item: VariationOptions) {
            itemView.setOnClickListener {
                // adapterPosition is RecyclerView.NO_POSITION (-1) if the row is tapped while it
                // is being removed.
                interaction?.onItemSelected(item, adapterPosition)
                setSelectedVariation(item.id)
            }
            val imageView = itemView.findViewById<ImageView>(R.id.iv_variation_image)
            imageView.loadPhysicalImage(item.imageUrl)
            // The border is set on every bind, so a recycled card never keeps the previous
            // option's highlight.
            itemView.findViewById<MaterialCardView>(R.id.mcv_parent).strokeColor = if (item.selected) {
                ContextCompat.getColor(itemView.context, R.color.cerulean)
            } else {
                ContextCompat.getColor(itemView.context, R.color.transparent)
            }
            itemView.findViewById<MaterialCardView>(R.id.mcv_parent).invalidate()
        }
    }

    fun submitList(list: List<VariationOptions>) {
        variationList.addAll(list)
    }

    /**
     * Walks the list once with a running position so each notifyItemChanged hits the row whose
     * flag actually flipped. Example: options A (selected), B, C and the id of C: A is cleared and
     * row 0 redrawn, C is set and row 2 redrawn, B is untouched. An id that matches no option
     * clears every selection, and options sharing the id all become selected.
     */
    fun setSelectedVariation(variationOptionId: String) {
        var position = 0
        for (option in variationList) {
            if (variationOptionId == option.id) {
                if (!option.selected) {
                    option.selected = true
                    notifyItemChanged(position)
                }
            }
            if(variationOptionId != option.id) {
                if (option.selected) {
                    option.selected = false
                    notifyItemChanged(position)
                }
            }
            position++
        }
    }

    /**
     * Returns the first selected option in list order, or null when none is selected or the list
     * is empty.
     */
    fun getItemSelected(): VariationOptions? {
        for (item in variationList) {
            if(item.selected) {
                return item
            }
        }
        return null
    }

    fun hasSelected(): Boolean {
        return variationList.any { it.selected }
    }

    /**
     * Hands out the backing list itself, so changes made through it skip the adapter's change
     * notifications.
     */
    fun getItems(): List<VariationOptions> {
        return this.variationList
    }

    interface Interaction {
        fun onItemSelected(item: VariationOptions, position: Int)
    }
}
