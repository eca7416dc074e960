/*
 * Reuses the grid holder's layout but restyles it once, at construction. The see-more text, the
 * arrow icon and the title turn white, and the card gets a category background drawable.
 */
package com.belsarel.mall.ui.shop

import android.graphics.PorterDuff
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belsarel.mall.R
import lib.changeTextColor

//viewHolder 2 grid recyclerview
class FeaturedCategoriesViewHolder(parentView: ViewGroup) : GridRecyclerViewHolder(parentView) {
    private val seeMoreTextView: TextView = itemView.findViewById(R.id.seeMoreTextView)
    private val arrowImageView: ImageView = itemView.findViewById(R.id.arrowImageView)
    private val backGroundConstraintLayout: ConstraintLayout = itemView.findViewById(R.id.backGroundConstraintLayout)

        init {
            seeMoreTextView.changeTextColor(ContextCompat.getColor(parentView.context, android.R.color.white))
            // SRC_IN tints only the icon's opaque pixels, so the arrow keeps its shape but turns
            // white.
            arrowImageView.setColorFilter(ContextCompat.getColor(parentView.context, android.R.color.white), PorterDuff.Mode.SRC_IN);
            titleTextView.changeTextColor(ContextCompat.getColor(parentView.context, android.R.color.white))
            // This runs in init, so the styling stays for every item bound to this holder later.
            backGroundConstraintLayout.setBackgroundResource(R.drawable.lykamall_bg_category_home)
    }
}
