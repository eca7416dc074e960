/*
 * Pairs an ordered product with a canceled quantity, which defaults to zero, and its optional
 * cancellation history entry.
 */
package com.belsarel.mall.ui.shipment_canceled.adapter

import com.belsarel.mall.repository.model.CanceledProductHistory
import com.belsarel.mall.repository.model.OrderedProduct

data class CanceledProductModel (
	val quantity: Int = 0,
	val orderedProduct: OrderedProduct,
	val cancelStatus: CanceledProductHistory?
)
