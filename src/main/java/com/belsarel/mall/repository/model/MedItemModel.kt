package com.belsarel.mall.repository.model

/** The medical-supplies banner row of the shop home. */
data class MedItemModel(val type: String, val imageUrl: String)
