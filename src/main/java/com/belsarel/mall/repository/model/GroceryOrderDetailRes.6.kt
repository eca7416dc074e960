/*
 * Holds one grocery order's details as Gson parses them from JSON, matching each JSON key to a
 * property through its SerializedName annotation rather than by property name. The ordered
 * products, the recipient address and a product review are read into their own model types in the
 * same pass. Every field is nullable and defaults to null, so a key missing from the payload
 * leaves its property null instead of failing the parse.
 */
package com.belsarel.mall.repository.model

import com.google.gson.annotations.SerializedName
import com.belsarel.mall.model.Address

/**
 * Several property names differ from their keys, such as gemTransactionNumber for
 * gem_transaction_id, so renaming a property does not change parsing but editing an annotation
 * string changes which key fills it. Prices, fees and timestamps stay strings here, and only the
 * two delivery-day bounds are read as Int.
 */
data class GroceryOrderDetailRes(

    @SerializedName("id"                          ) var id                  : String?                   = null,
    @SerializedName("order_reference_number"      ) var orderReferenceNumber         : String?                   = null,
    @SerializedName("order_reference_number_shortform"      ) var orderReferenceNumberShortform         : String?                   = null,
    @SerializedName("total_price"                 ) var totalPrice          : String?                   = null,
    @SerializedName("buyer_address_id_snapshot"   ) var buyerAddressSnapshotId       : String?                   = null,
    @SerializedName("user_id"                     ) var userId              : String?                   = null,
    @SerializedName("username"                    ) var username            : String?                   = null,
    @SerializedName("additional_info"             ) var additionalInfo             : String?                   = null,
    @SerializedName("gem_transaction_id"                    ) var gemTransactionNumber                   : String?                   = null,
    @SerializedName("overall_status"              ) var overallStatus              : String?                   = null,
    @SerializedName("total_shipping_fee"              ) var totalShippingFee              : String?                   = null,
    @SerializedName("min_estimated_delivery_days"  ) var minEstimatedDeliveryDays    : Int?                  = null,
    @SerializedName("max_estimated_delivery_days"  ) var maxEstimatedDeliveryDays    : Int?                  = null,
    @SerializedName("created_at"              ) var createdAt              : String?                   = null,
    @SerializedName("updated_at"              ) var updatedAt              : String?                   = null,
    @SerializedName("ordered_products"            ) var orderedProducts     : List<GroceryOrderProduct>? = null,
    @SerializedName("recipient_address_snapshot"  ) var recipientAddress    : Address?                  = null,
    @SerializedName("product_review"  ) var productReview    : ProductReview?                  = null,
)
