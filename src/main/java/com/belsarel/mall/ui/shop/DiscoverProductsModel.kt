/*
 * Row model for the discover section; it passes its title straight to NestedRecyclerViewModel.
 */
package com.belsarel.mall.ui.shop

class DiscoverProductsModel(title: String): NestedRecyclerViewModel(title)
