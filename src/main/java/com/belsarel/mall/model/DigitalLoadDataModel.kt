/*
 * Holds one digital load order record and flattens it into an Android Parcel so it can be passed
 * between components. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * change together. The nullable productPrice and orderStatusHistory are each preceded by a 0/1
 * presence flag, while nullable strings rely on the Parcel's own string handling.
 */
package com.belsarel.mall.model

import android.os.Parcel
import android.os.Parcelable
import com.belsarel.mall.repository.network.model.res.DigitalOrderStatus

data class DigitalLoadDataModel(
    val id: String? = "",
    val orderReferenceNumber: String? = "",
    val isFavorite: Boolean = false,
    val userId: String? = "",
    val username: String? = "",
    val createdAt: String? = "",
    val updatedAt: String? = "",
    val gemTransactionNumber: String? = "",
    val recipientAccountNumber: String? = null,
    val transactionType: String? = "",
    val productCode: String? = "",
    val productDescription: String? = "",
    val productVendor: String? = null,
    val productName: String? = "",
    val productPrice: Int? = null,
    val serviceFee: Int = 0,
    val status: String = "",
    val statusChangedOn: String = "",
    val statusRemark: String = "",
    val statusCode: Int = 0,
    val orderStatusHistory: List<DigitalOrderStatus>? = null,
):Parcelable{
    /**
     * The Parcelable framework looks up this companion to rebuild instances, and createFromParcel
     * simply delegates to the Parcel constructor below.
     */
    companion object CREATOR : Parcelable.Creator<DigitalLoadDataModel> {
        override fun createFromParcel(parcel: Parcel): DigitalLoadDataModel {
            return DigitalLoadDataModel(parcel)
        }

        override fun newArray(size: Int): Array<DigitalLoadDataModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Falls back to zero when no price is set: productPrice 150 gives 150.0 and null gives 0.0.
     */
    fun productPriceAsDouble() : Double{
        return (productPrice ?: 0.0).toDouble()
    }
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A 0 flag before
     * productPrice or orderStatusHistory means null, and any other flag means the value follows.
     * The three status strings use !! because writeToParcel always writes them from non-null
     * properties.
     */
    constructor(parcel:Parcel):this(
        id=parcel.readString(),
        orderReferenceNumber=parcel.readString(),
        isFavorite = parcel.readInt() != 0,
        userId= parcel.readString(),
        username= parcel.readString(),
        createdAt=parcel.readString(),
        updatedAt=parcel.readString(),
        gemTransactionNumber= parcel.readString(),
        recipientAccountNumber=parcel.readString(),
        transactionType=parcel.readString(),
        productCode= parcel.readString(),
        productDescription=parcel.readString(),
        productVendor=parcel.readString(),
        productName= parcel.readString(),
        productPrice =  if (parcel.readInt() == 0) null else parcel.readInt(),
       serviceFee=parcel.readInt(),
       status= parcel.readString()!!,
        statusChangedOn= parcel.readString()!!,
       statusRemark=parcel.readString()!!,
       statusCode=parcel.readInt(),
       orderStatusHistory=if (parcel.readInt() == 0) null else {
           // The element count follows the presence flag. A parcel holding flag 1 and size 2 is
           // followed by two entries, and each is read by DigitalOrderStatus.CREATOR to match the
           // per-item writeToParcel calls below.
           val size = parcel.readInt()
           ArrayList<DigitalOrderStatus>(size).apply {
               repeat(size) {
                   add(DigitalOrderStatus.CREATOR.createFromParcel(parcel))
               }
           }
       }
        ){

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.writeString(id)
        parcel.writeString(orderReferenceNumber)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(gemTransactionNumber)
        parcel.writeString(recipientAccountNumber)
        parcel.writeString(transactionType)
        parcel.writeString(productCode)
        parcel.writeString(productDescription)
        parcel.writeString(productVendor)
        parcel.writeString(productName)
        // The flag separates null from a real price, so a price of 0 is written as 1 then 0 and
        // null as a single 0.
        if (productPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productPrice)
        }
       parcel.writeInt(serviceFee)
        parcel.writeString(status)
        parcel.writeString(statusChangedOn)
        parcel.writeString(statusRemark)
        parcel.writeInt(statusCode)

        // The property is copied into a local val so the null check smart-casts it. What follows
        // is the flag, then the size, then each element in list order.
        val statusHistoryList = orderStatusHistory
        if (statusHistoryList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusHistoryList.size)
            statusHistoryList.forEach { orderStatus ->
                orderStatus.writeToParcel(parcel, flags)
            }
        }
    }
}
