/*
 * A titled nested-list model with no fields beyond its inherited title.
 */
package com.belsarel.mall.ui.shop

class MedicalSuppliesProductsModel(title: String) : NestedRecyclerViewModel(title)
