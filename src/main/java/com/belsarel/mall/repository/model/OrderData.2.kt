/*
 * Holds one order as read from or written to JSON by Gson, each private property bound to the JSON
 * key named in its @SerializedName. Every property defaults to null, so keys absent from the JSON
 * stay null. Only some fields get public accessors; the rest, such as paymentLink, zip and phone,
 * are reached only through Gson and the generated equals, hashCode and toString.
 */
package com.belsarel.mall.repository.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its fields from being stripped by code shrinking, since Gson finds the
 * fields by reflection.
 */
@Keep
data class OrderData(

    @SerializedName("orderId")
    private var orderId: String? = null,

    @SerializedName("variationOptions")
    private var variationOptions: List<VariationOptions>? = null,

    @SerializedName("totalPrice")
    private var totalPrice: String? = null,

    @SerializedName("establishmentId")
    private var establishmentId: String? = null,

    @SerializedName("paymentLink")
    private var paymentLink: String? = null,

    @SerializedName("deliveredDate")
    private var deliveredDate: String? = null,

    @SerializedName("status")
    private var status: String? = null,

    @SerializedName("quantity")
    private var quantity: Int? = null,

    @SerializedName("call_back_url")
    private var call_back_url: String? = null,

    @SerializedName("syncData")
    private var syncData: Long? = null,

    @SerializedName("name")
    private var name: String? = null,

    @SerializedName("zip")
    private var zip: String? = null,

    @SerializedName("address")
    private var address: String? = null,

    @SerializedName("phone")
    private var phone: String? = null,

    @SerializedName("userId")
    private var userId: String? = null,

    @SerializedName("createdAt")
    private var createdAt: String? = null
) {

    /**
     * Explicit accessors work because the properties are private, so Kotlin generates no JVM
     * getters or setters that these names would clash with.
     */
    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun getUserId(): String? {
        return userId
    }


    fun setCreatedAt(createdAt: String?) {
        this.createdAt = createdAt
    }

    fun getCreatedAt(): String? {
        return createdAt
    }

    /**
     * A missing quantity stays null rather than becoming 0.
     */
    fun setQuantity(quantity: Int?) {
        this.quantity = quantity
    }

    fun getQuantity(): Int? {
        return quantity
    }

    /**
     * The price is kept as text, so nothing is parsed or checked here and callers must convert it.
     */
    fun setTotalPrice(totalPrice: String?) {
        this.totalPrice = totalPrice
    }

    fun getTotalPrice(): String? {
        return totalPrice
    }

    /**
     * The caller's list itself is stored, not copied, so later changes to a mutable list show
     * through.
     */
    fun setVariationOptions(variationOptions: List<VariationOptions>?) {
        this.variationOptions = variationOptions
    }

    fun getVariationOptions(): List<VariationOptions>? {
        return variationOptions
    }


    fun setStatus(status: String?) {
        this.status = status
    }

    fun getStatus(): String? {
        return status
    }


    /**
     * Dates are plain strings with no format check or parsing.
     */
    fun setDeliveredDate(deliveredDate: String?) {
        this.deliveredDate = deliveredDate
    }

    fun getDeliveredDate(): String? {
        return deliveredDate
    }

}
