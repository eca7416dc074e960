package com.belsarel.mall.ui.shop

import android.view.ViewGroup

/**
 * @param parentView The parent RecyclerView.
 */
class SmartGroceryBannerViewHolder(parentView: ViewGroup) : NestedBannerViewHolder(parentView)
