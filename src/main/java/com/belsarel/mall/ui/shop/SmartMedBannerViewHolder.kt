/*
 * Medicine banner holder that inherits all layout and behavior from NestedBannerViewHolder.
 */
package com.belsarel.mall.ui.shop

import android.view.ViewGroup

class SmartMedBannerViewHolder(parentView: ViewGroup) : NestedBannerViewHolder(parentView) {
}
