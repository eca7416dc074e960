/*
 * Carries one transaction log entry and makes it Parcelable by hand. writeToParcel and CREATOR
 * must keep the same field order: id, createDate, remarks, status.
 */
package com.belsarel.campaigns.networkmodels.transactions

import android.os.Parcel
import android.os.Parcelable

data class GoldenGemsTransactionLogs(
    var id: Long?= null,
    var createDate: Long?= null,
    var remarks: String?= null,
    var status: String?= null
): Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Nullable longs are written as a presence flag followed by the value
            if (id==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeLong(id!!)
            }
            if (createDate==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeLong(createDate!!)
            }
            // writeString records null itself, so remarks and status need no presence flag.
            writeString(remarks)
            writeString(status)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoldenGemsTransactionLogs> = object :
            Parcelable.Creator<GoldenGemsTransactionLogs> {
            override fun createFromParcel(parcel: Parcel): GoldenGemsTransactionLogs {
                // A flag of 0 gives null and skips readLong, so the next field still starts at the
                // right position.
                return parcel.run {
                    GoldenGemsTransactionLogs(
                        id = if (readInt()==0) null else readLong(),
                        createDate = if (readInt()==0) null else readLong(),
                        remarks = readString(),
                        status = readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<GoldenGemsTransactionLogs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
