/*
 * Holds the description of one bill payment service and flattens it into an Android Parcel so it
 * can travel between components. writeToParcel writes every property in declaration order, so
 * whatever reads the parcel back must consume values in exactly that sequence. The nested field
 * list and instructions write themselves into the same parcel.
 */
package com.belsarel.mall.repository.model

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equality, hashing and copy cover all sixteen constructor properties;
 * lykaFeeType and lykaFee are read-only, the rest mutable.
 */
data class BillsPaymentService(
    var name: String? = null,
    var code: String? = null,
    var type: String? = null,
    var fee: String? = null,
    var logo: String? = null,
    var category: String? = null,
    var status: String? = null,
    val lykaFeeType: String? = null,
    val lykaFee: Int? = null,
    var fields: List<DynamicFields>? = null,
    var serviceFee: String? = null,
    var isFree: Boolean? = null,
    var minPostingTime: Long? = null,
    var maxPostingTime: Long? = null,
    var instructions: BillsPaymentServiceInstructions? = null,
    var hasLykaServiceFee: Boolean? = null
) : Parcelable {

    /**
     * The nested fields and instructions print through their own toString implementations.
     */
    override fun toString(): String = "BillsPaymentService(name=$name, code=$code, type=$type, fee=$fee, logo=$logo," +
            " category=$category, status=$status, lykaFeeType=$lykaFeeType, lykaFee=$lykaFee, fields=$fields," +
            " serviceFee=$serviceFee, isFree=$isFree, minPostingTime=$minPostingTime, maxPostingTime=$maxPostingTime," +
            " instructions=$instructions, hasLykaServiceFee=$hasLykaServiceFee)"

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    // Nullable values are preceded by a presence flag: 1 when a value follows, 0 when it is null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // writeString accepts null directly, so string properties need no presence flag.
            writeString(name)
            writeString(code)
            writeString(type)
            writeString(fee)
            writeString(logo)
            writeString(category)
            writeString(status)
            writeString(lykaFeeType)
            if (lykaFee != null) {
                writeInt(1)
                writeInt(lykaFee)
            } else {
                writeInt(0)
            }
            // Copying the mutable property into a local val allows the smart cast to non-null.
            val fields = fields
            if (fields != null) {
                writeInt(1)
                // The count precedes the elements so a reader knows how many items to read; two
                // fields write 1, 2, then both items.
                writeInt(fields.size)
                fields.forEach { it.writeToParcel(this, flags) }
            } else {
                writeInt(0)
            }
            writeString(serviceFee)
            val isFree = isFree
            if (isFree != null) {
                writeInt(1)
                // A Boolean becomes two ints: true writes 1,1; false writes 1,0; null writes only
                // 0.
                writeInt(if (isFree) 1 else 0)
            } else {
                writeInt(0)
            }
            val minPostingTime = minPostingTime
            if (minPostingTime != null) {
                writeInt(1)
                writeLong(minPostingTime)
            } else {
                writeInt(0)
            }
            val maxPostingTime = maxPostingTime
            if (maxPostingTime != null) {
                writeInt(1)
                writeLong(maxPostingTime)
            } else {
                writeInt(0)
            }
            val instructions = instructions
            if (instructions != null) {
                writeInt(1)
                // The instructions object writes its own data inline, directly after the flag.
                instructions.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            val hasLykaServiceFee = hasLykaServiceFee
            if (hasLykaServiceFee != null) {
                writeInt(1)
                writeInt(if (hasLykaServiceFee) 1 else 0)
            } else {
                writeInt(0)
            }
        }
    }
}
