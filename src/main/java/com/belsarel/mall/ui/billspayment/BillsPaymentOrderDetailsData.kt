/*
 * Carries a bills-payment order's details between Android components by flattening them into a
 * Parcel and rebuilding them from it. writeToParcel writes the fields in a fixed sequence, and the
 * Parcel constructor reads them back in exactly that sequence, so adding, removing or reordering a
 * field means changing both together. Each list is written as its size followed by its elements,
 * and the nullable boolean uses a presence flag.
 */
package com.belsarel.mall.ui.billspayment

import util.parcelCreator
import android.os.Parcel
import android.os.Parcelable
import com.belsarel.mall.repository.model.DynamicFields
import com.belsarel.mall.repository.network.model.res.BillsPaymentOrderStatus

data class BillsPaymentOrderDetailsData(
    val imageUrl: String,
    val vendorName: String,
    val accountNumer: String,
    val amount: Double,
    val totalAmount: Double,
    val status: String,
    val username: String,
    val orderReferenceNumber: String,
    val transactionDate: String,
    val code: String,
    val type: String,
    val category: String,
    val telephoneNumber: String,
    val isFavorite: Boolean,
    val providerReferenceNumber: String,
    val minPostingTime: Long,
    val maxPostingTime: Long,
    val fieldsList: List<DynamicFields>,
    val lykaFee: String? = null,
    val lykaFeeType: String? = null,
    val hasLykaFeeType: Boolean?,
    val orderHistory: List<BillsPaymentOrderStatus>,
    val billerReferenceId: String? = null,
    val actualFee: Double
) : Parcelable {

    /**
     * Each read must match the type and position of its write in writeToParcel, because a single
     * mismatch shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.run {
            // This is the element count written first by writeToParcel, so a count of zero yields
            // an empty list.
            val dynamicSize = readInt()
            val list = arrayListOf<DynamicFields>()
            repeat(dynamicSize) {
                // Each element is rebuilt by the creator that parcelCreator gives for
                // DynamicFields, reading straight from this same parcel.
                list.add(parcelCreator<DynamicFields>().createFromParcel(this))
            }
            list
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.run {
            // This follows the same count-then-elements layout as fieldsList, here for the order
            // history.
            val orderStatus = readInt()
            val list = arrayListOf<BillsPaymentOrderStatus>()
            repeat(orderStatus) {
                list.add(BillsPaymentOrderStatus.CREATOR.createFromParcel(this))
            }
            list
        },
        parcel.readString(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(vendorName)
        parcel.writeString(accountNumer)
        parcel.writeDouble(amount)
        parcel.writeDouble(totalAmount)
        parcel.writeString(status)
        parcel.writeString(username)
        parcel.writeString(orderReferenceNumber)
        parcel.writeString(transactionDate)
        parcel.writeString(code)
        parcel.writeString(type)
        parcel.writeString(category)
        parcel.writeString(telephoneNumber)
        // The boolean is stored as an int, and the constructor treats any nonzero value as true.
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeString(providerReferenceNumber)
        parcel.writeLong(minPostingTime)
        parcel.writeLong(maxPostingTime)
        parcel.run {
            writeInt(fieldsList.size)
            fieldsList.forEach { dynamicFields ->
                dynamicFields.writeToParcel(parcel, flags)
            }
        }
        // These two may be null, so the constructor reads them back without the non-null
        // assertion.
        parcel.writeString(lykaFee)
        parcel.writeString(lykaFeeType)
        // Presence flag, followed by the value only when present
        parcel.run {
            // For example, null writes only 0, false writes 1 then 0, and true writes 1 then 1.
            // The constructor reads the second int only after a nonzero first.
            if (hasLykaFeeType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hasLykaFeeType) 1 else 0)
            }
        }
        parcel.run {
            writeInt(orderHistory.size)
            orderHistory.forEach { orderStatus ->
                orderStatus.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(billerReferenceId)
        // This is the final write and matches the last readDouble in the constructor.
        parcel.writeDouble(actualFee)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs this CREATOR, and createFromParcel hands off to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<BillsPaymentOrderDetailsData> {
        override fun createFromParcel(parcel: Parcel): BillsPaymentOrderDetailsData {
            return BillsPaymentOrderDetailsData(parcel)
        }

        override fun newArray(size: Int): Array<BillsPaymentOrderDetailsData?> {
            return arrayOfNulls(size)
        }
    }
}
