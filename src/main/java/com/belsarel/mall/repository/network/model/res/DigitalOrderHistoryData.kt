/*
 * Holds one digital order history entry, with Moshi @Json names mapping the JSON keys, and moves
 * it between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the CREATOR companion reads them back in that same order. Nullable numbers, booleans, lists
 * and nested objects get a 0/1 presence flag before their value. Nested items are written and read
 * by OrderedDigitalProductsData and DigitalOrderStatus, so their formats must match too.
 */
package com.belsarel.mall.repository.network.model.res

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * The defaults of false, 0 and an empty list only apply when an argument is omitted; a null from
 * JSON or from the parcel stays null.
 */
data class DigitalOrderHistoryData(
    @Json(name = "orderReferenceNumber") val orderReferenceNumber: String?=null,
    @Json(name = "isFavorite") val isFavorite: Boolean?=false,
    @Json(name = "userId") val userId: String?=null,
    @Json(name = "username") val username: String?=null,
    @Json(name = "gemTransactionNumber") val gemTransactionNumber: String?=null,
    @Json(name = "userPhoneNumber") val userPhoneNumber: String?=null,
    @Json(name = "total") val total: Int?=0,
    @Json(name = "createdAt") val createdAt: String?=null,
    @Json(name = "updatedAt") val updatedAt: String?=null,
    @Json(name = "additionalInfo") val additionalInfo: String?=null,
    @Json(name = "orderedDigitalProducts") val orderedDigitalProducts: List<OrderedDigitalProductsData>?=null,
    @Json(name = "orderStatus") val orderStatus: DigitalOrderStatus?=null,
    @Json(name = "orderStatusHistory") var orderStatusHistory: List<DigitalOrderStatus>? = ArrayList()
) : Parcelable {
   companion object CREATOR : Parcelable.Creator<DigitalOrderHistoryData> {
      /**
       * Each read must match the write order exactly. For example, isFavorite = true is written as
       * 1 then 1: the first readInt sees 1, not 0, and the second gives true. A null is written as
       * a single 0, so the second read is skipped.
       */
      override fun createFromParcel(parcel: Parcel): DigitalOrderHistoryData = DigitalOrderHistoryData(
                         orderReferenceNumber = parcel.readString(),
         isFavorite = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
         userId = parcel.readString(),
         username = parcel.readString(),
         gemTransactionNumber = parcel.readString(),
         userPhoneNumber = parcel.readString(),
         total = if (parcel.readInt() == 0) null else parcel.readInt(),
         createdAt = parcel.readString(),
         updatedAt = parcel.readString(),
         additionalInfo = parcel.readString(),
         orderedDigitalProducts = if (parcel.readInt() == 0) null else List(parcel.readInt()) { OrderedDigitalProductsData.CREATOR.createFromParcel(parcel) } ,
         orderStatus = if (parcel.readInt() == 0) null else DigitalOrderStatus.CREATOR.createFromParcel(parcel),
         orderStatusHistory = if (parcel.readInt() == 0) null else List(parcel.readInt()) {  DigitalOrderStatus.CREATOR.createFromParcel(parcel) },

      )

      override fun newArray(size: Int): Array<DigitalOrderHistoryData?> = arrayOfNulls(size)
   }

   /**
    * Strings go through writeString, which accepts null, so they need no presence flag.
    */
   override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(orderReferenceNumber)
                    if (isFavorite == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // Parcel has no boolean writer used here, so true and false are stored as
                        // 1 and 0.
                        parcel.writeInt(if(isFavorite) 1 else 0)
                    }
                            parcel.writeString(userId)
                            parcel.writeString(username)
                            parcel.writeString(gemTransactionNumber)
                            parcel.writeString(userPhoneNumber)
                    if (total == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(total)
                    }
                            parcel.writeString(createdAt)
                            parcel.writeString(updatedAt)
                            parcel.writeString(additionalInfo)
                    if (orderedDigitalProducts == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // The count comes before the items so the reader knows how many to read.
                        // Two products are written as 1, 2 and then two item blocks.
                        parcel.writeInt(orderedDigitalProducts.size)
                        for (item in orderedDigitalProducts) {
                            item.writeToParcel(parcel, flags)
                        }
                    }
                    if (orderStatus == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        orderStatus.writeToParcel(parcel, flags)
                    }
                    if (orderStatusHistory == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // orderStatusHistory is a var, so Kotlin cannot smart-cast it after the
                        // null check; that is why !! is used here.
                        parcel.writeInt(orderStatusHistory!!.size)
                        for (item in orderStatusHistory!!) {
                            item.writeToParcel(parcel, flags)
                        }
                    }
          }
   override fun describeContents(): Int = 0
}
