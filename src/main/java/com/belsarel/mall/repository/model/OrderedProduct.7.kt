/*
 * Holds one product line of an order, stored by Room in the "ordered_product" table and read by
 * Gson from snake_case JSON keys given by the annotations. Fields without these annotations, such
 * as productId and productPrice, use their own names for both column and key. The Condition enum
 * parses a free-text condition into a fixed value, with UNKNOWN as the fallback.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The defaults (empty strings, zero, Condition.UNKNOWN, available = true) fill any argument a
 * caller leaves out, while the nullable fields without defaults must always be passed explicitly.
 */
@Entity(tableName = "ordered_product")
class OrderedProduct(
    var productId: String = "",
    @SerializedName("product_name")
    @ColumnInfo(name = "product_name")
    var productName: String = "",
    @SerializedName("product_image_url")
    var productImageUrl: String? = "",
    @SerializedName("variation_option_name")
    @ColumnInfo(name = "variation_option_name")
    var variationOptionName: String? = "",
    @SerializedName("variation_option_image_url")
    var variationOptionImageUrl: String? = "",
    var productPrice: Double = 0.0,
    @SerializedName("product_quantity")
    @ColumnInfo(name = "product_quantity")
    var productOrderQuantity: Int = 0,
    @SerializedName("default_payment_info")
    @ColumnInfo(name = "default_payment_info")
    var defaultPaymentInfo: DefaultPaymentInfo = DefaultPaymentInfo(""),
    @SerializedName("product_delivery_fees")
    @ColumnInfo(name = "product_delivery_fees")
    var productDeliveryFees: ArrayList<ProductDeliveryFees>?,
    @SerializedName("product_origin")
    @ColumnInfo(name = "product_origin")
    var orderedProductCenter: ProductOriginAddress?,
    @SerializedName("refund_period")
    @ColumnInfo(name = "refund_period")
    var refundPeriod: Int = 0,
    @SerializedName("max_estimated_delivery_days")
    @ColumnInfo(name = "max_estimated_delivery_days")
    var maxEstimatedDeliveryDays: Int?,
    @SerializedName("product_condition")
    @ColumnInfo(name = "product_condition")
    var productCondition: Condition = Condition.UNKNOWN,
    @SerializedName("current_status")
    @ColumnInfo(name = "current_status")
    var currentStatus: OrderStatus?,
    @SerializedName("age_range")
    @ColumnInfo(name = "age_range")
    var ageRange: String? = null,
    @SerializedName("weight")
    @ColumnInfo(name = "weight")
    var weight: String? = null,
    @SerializedName("is_product_available")
    @ColumnInfo(name = "is_product_available")
    var available: Boolean = true
) : Serializable, Parcelable {

    // UI selection state; not serialized
    @Transient
    var selected: Boolean = false
}

/**
 * UNKNOWN is both the default for productCondition and the result for any text that matches no
 * other value.
 */
enum class Condition {
    LIKE_NEW,
    FAIR,
    GOOD,
    UNKNOWN;

    companion object {

        /**
         * Case and surrounding spaces are ignored, so " Like_New " becomes "like_new" and maps to
         * LIKE_NEW, while "poor" or "" maps to UNKNOWN; lowercasing uses the default locale.
         */
        fun fromString(condition: String): Condition {
            return when (condition.toLowerCase().trim()) {
                "like_new" -> LIKE_NEW
                "good" -> GOOD
                "fair" -> FAIR
                else -> UNKNOWN
            }
        }
    }
}
