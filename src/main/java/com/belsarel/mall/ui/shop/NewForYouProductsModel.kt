/*
 * Gives the new-for-you products section its own model type, keeping only the title.
 */
package com.belsarel.mall.ui.shop

class NewForYouProductsModel(title: String) : NestedRecyclerViewModel(title)
