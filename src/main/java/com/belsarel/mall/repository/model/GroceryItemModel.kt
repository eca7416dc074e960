package com.belsarel.mall.repository.model

/** The grocery banner row of the shop home. */
data class GroceryItemModel(val type: String, val imageUrl: String)
