/*
 * Carries what OrderStatusView needs: the delivery province, the overall status string, the
 * creation date and the products whose own statuses and dates shape the arriving or delivered
 * message. The companion builds sample data for this.
 */
package com.belsarel.mall.core.common.kt

import com.belsarel.mall.repository.model.GroceryOrderProduct
import com.belsarel.mall.repository.model.OrderedProductIdData

data class OrderStatusViewData(
  val province: String,
  val overallStatus: String,
  val createDate: String,
  val orderedProducts: List<GroceryOrderProduct>
) {
  companion object {
    /**
     * The ordered product ID entries are attached to the single sample product.
     */
    fun mockOrderedProducts(): List<GroceryOrderProduct> {
      val orderedProductIds = listOf(
        OrderedProductIdData(
          "ce683263-2b7c-4e45-8e09-eb3522bf3b69",
          "a983768d-7242-4c0b-af0d-38c723b9fc31",
          "310f13db-ae02-4bf3-9c68-f516eda66205",
          "2020-10-28T09:59:07.426Z"
        ),
        OrderedProductIdData(
          "dd3bb9b1-7904-4a3f-a190-28c0328bd0a2",
          "a983768d-7242-4c0b-af0d-38c723b9fc31",
          "310f13db-ae02-4bf3-9c68-f516eda66205",
          "2020-10-28T09:59:07.426Z"
        )
      )
      // The one sample product is IN_TRANSIT, has createdAt set and has no deliveredDate, so the
      // arriving lookup would pick it when the overall status is arriving.
      return listOf(
        GroceryOrderProduct(
          id = "088aec14-3b75-49d3-b3e2-c0e360f235cc",
          coverImageUrl = "https://images.example/uploads/product-image.png",
          productName = "LUCKY ME! SUPREME MINI CHICKEN SOTANGHON 28G",
          quantity = 2,
          totalPrice = "21.75",
          deliveredDate = null,
          status = "IN_TRANSIT",
          referenceId = "SH-20201028090220546-9EUR",
          createdAt = "2020-11-04T06:44:47.796Z",
          updatedAt = "2020-11-04T06:44:47.796Z",
          orderedProductIds = orderedProductIds
        )
      )
    }

    /**
     * Sample province meant to go with the sample products; the view trims it before the arrival
     * lookup.
     */
    fun mockProvince() = "Metro Manila"
  }
}
