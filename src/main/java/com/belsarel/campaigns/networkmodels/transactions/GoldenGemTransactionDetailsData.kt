/*
 * Holds one golden gem transaction's details and flattens them into an Android Parcel, so the
 * object can be passed between components. writeToParcel and Creator.createFromParcel must handle
 * the fields in the same order, with the same presence flags. If they drift apart, every field
 * after the mismatch is read from the wrong bytes. CREATOR exposes the Creator as the static field
 * that Android looks up.
 */
package com.belsarel.campaigns.networkmodels.transactions

import android.os.Parcel
import android.os.Parcelable

/**
 * transactionNumber has no default, so every construction, including createFromParcel, must pass
 * it, even when it is null.
 */
data class GoldenGemTransactionDetailsData(
    val title: String? = null,
    val remarks: String? = null,
    val value: Double? = null,
    val balance: Double? = null,
    val currency: String? = null,
    val transactionNumber: String?,
    val createdAt: Long? = null,
    val logs: GoldenGemsTransactionLogs? = null,
    val countryCode: String? = null,
    val post: GoldenGemPostFeed? = null
) : Parcelable {

    // Nullable values are written behind an int flag: 0 = null, 1 = value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no flag, because writeString records null itself and readString returns it.
        parcel.writeString(title)
        parcel.writeString(remarks)
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(balance)
        }
        parcel.writeString(currency)
        parcel.writeString(transactionNumber)
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        // Nested objects write their fields inline, and the reader hands the same parcel to their
        // CREATOR, so each must read exactly what it wrote.
        if (logs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            logs.writeToParcel(parcel, flags)
        }
        parcel.writeString(countryCode)
        if (post == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            post.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GoldenGemTransactionDetailsData> {
        override fun createFromParcel(parcel: Parcel): GoldenGemTransactionDetailsData {
            // Arguments are positional and are read top to bottom in the write order: title,
            // remarks, value, balance, currency, transactionNumber, createdAt, logs, countryCode,
            // post.
            return GoldenGemTransactionDetailsData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else GoldenGemsTransactionLogs.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) GoldenGemPostFeed.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<GoldenGemTransactionDetailsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoldenGemTransactionDetailsData> = Creator()
    }
}
