package com.belsarel.mall.ui.shop

import android.view.ViewGroup

/**
 * @param parentView The parent RecyclerView.
 */
class NewForYouViewHolder(parentView: ViewGroup) : HorizontalRecyclerViewHolder(parentView)
