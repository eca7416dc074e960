/*
 * Shows digital goods entries, each as either a loading shimmer or a logo or initials with a title
 * and an availability overlay. The adapter owns a private mutable list. insertSubCategory appends
 * to it and clearCategoriesList empties it, and each is followed by a full redraw, so replacing
 * the content needs a clear first. onBindViewHolder hands each entry to bindData, which also
 * installs the tap handler that passes the entry to OnSubCategoryClickListener.
 */
package com.belsarel.mall.ui.digitalgoods.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.belsarel.mall.R
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsData
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsDataAdapter
import com.belsarel.mall.ui.digitalgoods.utils.isPrepaidLoad
import com.belsarel.mall.util.RandomColors
import com.belsarel.mall.util.extensions.getVendorLogo
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.getInitials

class DigitalGoodsSubCategoriesAdapter(private val onCategoryClickListener: OnSubCategoryClickListener) :
    RecyclerView.Adapter<DigitalGoodsSubCategoriesAdapter.ViewHolder>() {
    private val categoriesList: MutableList<DigitalGoodsData> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lykashop_item_digital_goods, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categoriesList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(categoriesList[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val ivBillsLogo: ImageView = itemView.findViewById(R.id.iv_bills_logo)
        private val sfShimmer: ShimmerFrameLayout = itemView.findViewById(R.id.sf_container)
        private val cvBillsParent: CardView = itemView.findViewById(R.id.rl_bills_parent)
        private val tvBillsInitialName: TextView = itemView.findViewById(R.id.tv_initial_name)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val viewOverlay: View = itemView.findViewById(R.id.view_overlay)

        fun bindData(item: DigitalGoodsData) {

            // The position is read when the tap happens and checked against the current size. This
            // drops taps on views that are detached or left over after clearCategoriesList.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION && position < categoriesList.size) {
                    onCategoryClickListener.onSubCategoryClick(
                        categoriesList[position]
                    )
                }
            }

            // INVISIBLE keeps the title's space in the layout even when the name is empty.
            tvTitle.visibility = if (item.name.isEmpty()) View.INVISIBLE else View.VISIBLE

            // A non-empty code marks an entry as loaded. E_LOAD entries get a vendor logo looked
            // up by code. Other entries with a logo load it on a white card. The rest show
            // initials on a card colored by RandomColors().getColor().
            if (item.code.isNotEmpty()) {
                sfShimmer.hideShimmer()
                ivBillsLogo.visibility = View.VISIBLE
                tvBillsInitialName.visibility = View.GONE
                tvTitle.text = item.name
                if(item.digitalGoodsType==DigitalGoodsDataAdapter.DigitalGoodsType.E_LOAD.value)
                    ivBillsLogo.getVendorLogo(item.code)
                else if (!item.logo.isNullOrEmpty()) {
                    ivBillsLogo.loadPhysicalImage(item.logo)
                    cvBillsParent.setCardBackgroundColor(Color.WHITE)
                } else {
                    ivBillsLogo.visibility = View.GONE
                    tvBillsInitialName.visibility = View.VISIBLE
                    tvBillsInitialName.text = item.name.getInitials()
                    cvBillsParent.setCardBackgroundColor(RandomColors().getColor())
                }
                // The match ignores case, so "unavailable" also shows the overlay. Any other
                // status hides it.
                if(item.status.equals("UNAVAILABLE",ignoreCase = true))
                    viewOverlay.visibility=View.VISIBLE
                else
                    viewOverlay.visibility=View.GONE
            } else {
                // Items without a code are still loading, so keep the shimmer running
                sfShimmer.showShimmer(true)
                // While loading, an entry with a logo that passes isPrepaidLoad stops the shimmer
                // and gets a vendor logo looked up by its name.
                if(!item.logo.isNullOrEmpty() && item.isPrepaidLoad()){
                    sfShimmer.hideShimmer()
                    ivBillsLogo.getVendorLogo(item.name)
                    viewOverlay.visibility=View.GONE
                }
            }
        }
    }

    fun insertSubCategory(categoriesList: List<DigitalGoodsData>) {
        // The qualified this is needed because the parameter shadows the field. New items are
        // appended after the existing ones.
        this@DigitalGoodsSubCategoriesAdapter.categoriesList.addAll(categoriesList)
        notifyDataSetChanged()
    }

    fun clearCategoriesList(){
        categoriesList.clear()
        notifyDataSetChanged()
    }

    interface OnSubCategoryClickListener {
        fun onSubCategoryClick(
            data: DigitalGoodsData
        )
    }
}
