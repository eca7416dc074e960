package com.belsarel.mall.ui.shop

import android.view.ViewGroup

//viewHolder 2 horizontal recyclerview
class MostPopularViewHolder(parentView: ViewGroup) : HorizontalRecyclerViewHolder(parentView)
