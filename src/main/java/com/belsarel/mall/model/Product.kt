/*
 * Holds one product record decoded from JSON, with each @Json name giving the key its field maps
 * to, and lets that record travel through Android Parcels. Accessors turn nullable price and
 * discount fields into plain numbers and pick the cheapest SKU. writeToParcel and
 * Creator.createFromParcel share one positional layout: strings written as is, nullable numbers
 * and booleans behind an int presence flag, nested objects through their own writeToParcel and
 * CREATOR, and lists as flag, size, then elements. Adding, removing or reordering a field means
 * changing both methods at the same position, or every later value is read from the wrong offset.
 */
package com.belsarel.mall.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json

/**
 * Defaults such as sellerId = "" or profileId = 0 apply only when a caller leaves the argument
 * out; createFromParcel passes every argument, so a null written into the parcel comes back as
 * null, not as the default.
 */
data class Product(
    @Json(name = "id") val id: String,
    @Json(name = "sellerId") val sellerId: String? = "",
    @Json(name = "humanizedSellerId") val humanizedSellerId: String? = null,
    @Json(name = "profileCode") val profileCode: String? = null,
    @Json(name = "profileId") val profileId: Int? = 0,
    @Json(name = "productName") val productName: String? = null,
    @Json(name = "productDescription") val prodDescription: String? = null,
    @Json(name = "productStatus") val productStatus: String? = null,
    @Json(name = "coverImageUrl") val coverImageUrl: String? = null,
    @Json(name = "shipOutIn") val shipOutIn: String? = null,
    @Json(name = "stockSum") val stockSum: Int? = 0,
    @Json(name = "minPrice") val minPrice: Double? = null,
    @Json(name = "maxPrice") val maxPrice: Double? = null,
    @Json(name = "minLykaPrice") val minLykaPrice: Double? = null,
    @Json(name = "maxLykaPrice") val maxLykaPrice: Double? = null,
    @Json(name = "minSrp") val minSrp: Double? = 0.0,
    @Json(name = "minDiscountPercentage") val minDiscountPercentage: Int? = null,
    @Json(name = "maxDiscountPercentage") val maxDiscountPercentage: Int? = null,
    @Json(name = "hasVariations") val hasVariations: Boolean = false,
    @Json(name = "rank") val rank: Int? = 0,
    @Json(name = "productWeight") val productWeight: Double? = 0.0,
    @Json(name = "productHeight") val productHeight: Double? = 0.0,
    @Json(name = "productLength") val productLength: Double? = 0.0,
    @Json(name = "productWidth") val productWidth: Double? = 0.0,
    @Json(name = "productPrice") val productPrice: Double? = 0.0,
    @Json(name = "productBrand") val productBrand: String? = null,
    @Json(name = "productImages") val productImages: List<String>? = emptyList(),
    @Json(name = "hasFreeShipping") val hasFreeShipping: Boolean? = false,
    @Json(name = "averageRating") val averageRating: Double? = 0.0,
    @Json(name = "stockSold") val stockSold: Int? = 0,
    @Json(name = "productCategory") val productCategory: ProductCategory? = null,
    @Json(name = "variations") val variations: List<Variation>? = null,
    @Json(name = "productSkus") val productSku: List<ProductSku>? = null
) : Parcelable {

    // True only when the flag is set and the list holds at least one entry; a true flag with a
    // null or empty variations list gives false.
    fun hasProductVariations(): Boolean =
        hasVariations && !variations.isNullOrEmpty()

    // A null minLykaPrice reads as 0.0, so 129.5 stays 129.5 and a missing value becomes 0.0,
    // indistinguishable from a real zero price.
    val productMinLykaPrice: Double get() =
        minLykaPrice?.toDouble() ?: 0.0

    // Scans productSku once and returns the entry with the lowest getLYKAPrice(), the first one on
    // a tie; for SKUs priced 50, 30, 30 it returns the second. Null when the list is null or
    // empty.
    val minProductSku: ProductSku? get() {
        return productSku?.minByOrNull { it.getLYKAPrice() }
    }

    // A null maxDiscountPercentage reads as 0, so 25 gives 25 and a missing value gives 0.
    val productMaxDiscount: Int get() =
        maxDiscountPercentage?.toInt() ?: 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }

    class Creator : Parcelable.Creator<Product> {
        /**
         * Reads values in exactly the order writeToParcel wrote them; Kotlin evaluates arguments
         * left to right, so argument order is read order. Each "readInt() == 0" test first
         * consumes the presence flag: profileId 42 was written as 1, 42 and reads back as 42,
         * while a null profileId was written as a lone 0 and only that int is consumed.
         * hasVariations is read as a bare int with no flag, matching its write.
         */
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                parcel.readString() as String,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ProductCategory.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<Variation>().createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { ProductSku.CREATOR.createFromParcel(parcel) }
            )
        }

        /**
         * Returns an array of the requested size with every slot null, to be filled element by
         * element.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    // 0 declares that the parcel holds no file descriptors needing special handling.
    override fun describeContents(): Int {
        return 0
    }

    // Every nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString records null itself, so strings take no separate presence flag;
        // createFromParcel reads them with readString at the same positions.
        parcel.writeString(id)
        parcel.writeString(sellerId)
        parcel.writeString(humanizedSellerId)
        parcel.writeString(profileCode)
        if (profileId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(profileId)
        }
        parcel.writeString(productName)
        parcel.writeString(prodDescription)
        parcel.writeString(productStatus)
        parcel.writeString(coverImageUrl)
        parcel.writeString(shipOutIn)
        if (stockSum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stockSum)
        }
        if (minPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minPrice)
        }
        if (maxPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(maxPrice)
        }
        if (minLykaPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minLykaPrice)
        }
        if (maxLykaPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(maxLykaPrice)
        }
        if (minSrp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minSrp)
        }
        if (minDiscountPercentage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minDiscountPercentage)
        }
        if (maxDiscountPercentage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxDiscountPercentage)
        }
        // hasVariations is non-null, so it is written as a single 1 or 0 with no presence flag.
        parcel.writeInt(hasVariations.let { if (it) 1 else 0 })
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rank)
        }
        if (productWeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(productWeight)
        }
        if (productHeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(productHeight)
        }
        if (productLength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(productLength)
        }
        if (productWidth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(productWidth)
        }
        if (productPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(productPrice)
        }
        parcel.writeString(productBrand)
        // writeStringList records the list's own null and size, pairing with createStringArrayList
        // on the read side.
        parcel.writeStringList(productImages)
        // A present hasFreeShipping takes two ints, the flag 1 then 1 for true or 0 for false;
        // null takes just 0.
        if (hasFreeShipping == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasFreeShipping) 1 else 0)
        }
        if (averageRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(averageRating)
        }
        if (stockSold == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stockSold)
        }
        // The category writes its own fields inline in this stream, so ProductCategory.CREATOR
        // must read exactly what its writeToParcel writes, or every field after it shifts.
        if (productCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productCategory.writeToParcel(parcel, flags)
        }
        // Two variations are written as 1, 2, then both bodies, and createFromParcel builds
        // List(2) by calling the creator twice. An empty list writes 1, 0 and comes back empty
        // rather than null.
        if (variations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(variations.size)
            variations.forEach { it.writeToParcel(parcel, flags) }
        }
        // Same layout as variations, but read back through ProductSku.CREATOR rather than
        // parcelableCreator, so each SKU's writeToParcel must match that creator.
        if (productSku == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productSku.size)
            productSku.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
