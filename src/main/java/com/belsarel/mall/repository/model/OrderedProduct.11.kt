package com.belsarel.mall.repository.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Both Serializable and Parcelable are implemented, yet no CREATOR is shown here; unparcelling
 * through the framework depends on one being present.
 */
class OrderedProduct : Serializable, Parcelable {

    private var id: String? = null
    private var orderId: String? = null
    private var productWidth: String? = null
    private var productWeight: String? = null
    private var skuId: String? = null
    private var skuCode: String? = null
    private var quantity: Int? = null
    private var skuDistributorPrice: String? = null
    private var skuSrp: String? = null
    private var skuMarkupPrice: String? = null
    private var skuLykaPrice: Double? = null
    private var skuImageUrl: String? = null
    private var sellerId: String? = null

    fun getId() : String? = id
    fun setId(id: String?) { this.id = id }

    fun getOrderId() : String? = orderId
    fun setOrderId(orderId: String?) { this.orderId = orderId }

    fun getProductWidth() : String? = productWidth
    fun setProductWidth(productWidth: String?) { this.productWidth = productWidth }

    fun getProductWeight() : String? = productWeight
    fun setProductWeight(productWeight: String?) { this.productWeight = productWeight }

    fun getSkuId() : String? = skuId
    fun setSkuId(skuId: String?) { this.skuId = skuId }

    fun getSkuCode() : String? = skuCode
    fun setSkuCode(skuCode: String?) { this.skuCode = skuCode }

    fun getQuantity() :  Int? = quantity
    fun setQuantity(quantity: Int?) { this.quantity = quantity }

    fun getSkuDistributorPrice() : String? = skuDistributorPrice
    fun setSkuDistributorPrice(skuDistributorPrice: String?) {this.skuDistributorPrice = skuDistributorPrice}

    fun getSkuSrp() : String? = skuSrp
    fun setSkuSrp(skuSrp: String?) { this.skuSrp = skuSrp }

    fun getSkuMarkupPrice() : String? = skuMarkupPrice
    fun setSkuMarkupPrice(skuMarkupPrice: String?) { this.skuMarkupPrice = skuMarkupPrice }

    fun getSkuLykaPrice() : Double? = skuLykaPrice
    fun setSkuLykaPrice(skuLykaPrice: Double?) { this.skuLykaPrice = skuLykaPrice }

    fun getSkuImageUrl() : String? = skuImageUrl
    fun setSkuImageUrl(skuImageUrl: String?) { this.skuImageUrl = skuImageUrl }

    fun getSellerId() : String? = sellerId
    fun setSellerId(sellerId: String?) { this.sellerId = sellerId }

    // Destructuring accessors
    operator fun component1() : String? = id
    /**
     * Components follow field declaration order, so reordering the fields changes what each
     * destructured position yields.
     */
    operator fun component2() : String? = orderId
    /**
     * Numbering jumps from component2 to component10, so destructuring binds only the first two
     * positions; a third declared variable fails to compile because component3 does not exist.
     */
    operator fun component10() : String? = productWidth
    operator fun component11() : String? = productWeight
    operator fun component12() : String? = skuId
    operator fun component13() : String? = skuCode
    operator fun component14() : Int? = quantity
    operator fun component15() : String? = skuDistributorPrice
    operator fun component16() : String? = skuSrp
    operator fun component17() : String? = skuMarkupPrice
    operator fun component18() : Double? = skuLykaPrice
    operator fun component19() : String? = skuImageUrl
    operator fun component20() : String? = sellerId

    constructor()

    /**
     * Fields are read in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field on one side only shifts every later read onto the wrong value.
     */
    constructor(parcel: Parcel) {
        id = parcel.readString()
        orderId = parcel.readString()
        productWidth = parcel.readString()
        productWeight = parcel.readString()
        skuId = parcel.readString()
        skuCode = parcel.readString()
        // quantity goes through readValue/writeValue rather than readInt, so a null quantity
        // survives the round trip; a missing or non-Int value becomes null.
        quantity = parcel.readValue(Int::class.java.classLoader) as? Int
        skuDistributorPrice = parcel.readString()
        skuSrp = parcel.readString()
        skuMarkupPrice = parcel.readString()
        // Same as quantity: readValue keeps a null skuLykaPrice null instead of turning it into
        // 0.0.
        skuLykaPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        skuImageUrl = parcel.readString()
        sellerId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(orderId)
        parcel.writeString(productWidth)
        parcel.writeString(productWeight)
        parcel.writeString(skuId)
        parcel.writeString(skuCode)
        parcel.writeValue(quantity)
        parcel.writeString(skuDistributorPrice)
        parcel.writeString(skuSrp)
        parcel.writeString(skuMarkupPrice)
        parcel.writeValue(skuLykaPrice)
        parcel.writeString(skuImageUrl)
        parcel.writeString(sellerId)
    }

    /**
     * Returning 0 states that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

}
