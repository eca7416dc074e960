/*
 * Holds one ordered product as an immutable value: the item and SKU chosen, its price, payment,
 * coupon, receiver, shipping, invoice and review details, and its order status.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.model.Address
import java.io.Serializable

/**
 * Every property is nullable and has a default, so an instance can be built from any subset of
 * fields; for example, OrderedProduct(orderNo = "A1", count = 2) leaves the rest null or empty.
 * The list properties default to empty, except promotions, which defaults to null and so needs a
 * null check. As a data class, its equals, hashCode and copy cover all constructor properties.
 */
data class OrderedProduct(
        val id: String? = null,
        val orderNo: String? = null,
        val productId: String? = null,
        val productName: String? = null,
        val productImage: String? = null,
        val skuId: String? = null,
        val skuName: String? = null,
        val color: String? = null,
        val size: String? = null,
        val productCode: String? = null,
        val brand: String? = null,
        val category: String? = null,
        val remark: String? = null,
        val count: Int? = null,
        val payMethod: String? = null,
        val payTime: String? = null,
        val shipNo: String? = null,
        val price: Double? = null,
        val originalPrice: String? = null,
        val couponCode: String? = null,
        val couponName: String? = null,
        val receiverName: String? = null,
        val receiverPhone: String? = null,
        val createTime: String? = null,
        val updateTime: String? = null,
        val cancelTime: String? = null,
        val finishTime: String? = null,
        val images: List<String>? = emptyList(),
        val attributes: List<Attribute>? = emptyList(),
        val logisticsCompany: String? = null,
        val logisticsRecords: List<PackageStatus>? = emptyList(),
        val address: Address? = null,
        val freight: Double? = null,
        val promotions: List<PromotionMessage>? = null,
        val invoiceTitle: String? = null,
        val invoiceTax: String? = null,
        val evaluation: String? = null,
        val rating: Int? = null,
        val status: OrderStatus? = null
) : Serializable, Parcelable {
}
