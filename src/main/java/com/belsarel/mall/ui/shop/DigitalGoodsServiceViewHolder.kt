/*
 * Holder for the digital goods section; it adds nothing to GridRecyclerViewHolder.
 */
package com.belsarel.mall.ui.shop

import android.view.ViewGroup

class DigitalGoodsServiceViewHolder(parentView: ViewGroup): GridRecyclerViewHolder(parentView)
