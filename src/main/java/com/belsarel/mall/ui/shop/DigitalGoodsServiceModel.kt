/*
 * Row model for the digital goods section; it passes its title straight to
 * NestedRecyclerViewModel.
 */
package com.belsarel.mall.ui.shop

class DigitalGoodsServiceModel(title: String): NestedRecyclerViewModel(title)
