/*
 * Holds one provider response from a digital load order's status history as thirteen nullable
 * strings, and moves it across Android parcels. The companion Parceler writes the fields in
 * declaration order and reads them back in that same order into the constructor, so the two lists
 * must stay aligned.
 */
package com.belsarel.mall.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class DigitalLoadOrderStatusHistoryProviderResponse(
    var description: String? = null,
    var others: String? = null,
    var amount: String? = null,
    var channel: String? = null,
    var timestamp: String? = null,
    var other_info: String? = null,
    var external_reference: String? = null,
    var reference_id: String? = null,
    var username: String? = null,
    var wallet_balance: String? = null,
    var result_code: String? = null,
    var status: String? = null,
    var result_message: String? = null
) : Parcelable {
    companion object : Parceler<DigitalLoadOrderStatusHistoryProviderResponse> {
        /**
         * This is an extension on the instance so other Parcelers can write this object inline
         * into their own parcel. A null field is written as a null string and read back as null.
         */
        override fun DigitalLoadOrderStatusHistoryProviderResponse.write(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(others)
            parcel.writeString(amount)
            parcel.writeString(channel)
            parcel.writeString(timestamp)
            parcel.writeString(other_info)
            parcel.writeString(external_reference)
            parcel.writeString(reference_id)
            parcel.writeString(username)
            parcel.writeString(wallet_balance)
            parcel.writeString(result_code)
            parcel.writeString(status)
            parcel.writeString(result_message)
        }

        override fun create(parcel: Parcel): DigitalLoadOrderStatusHistoryProviderResponse {
            // The thirteen positional readString calls fill description through result_message, so
            // moving or adding a field here without the same change in write shifts every later
            // value.
            return DigitalLoadOrderStatusHistoryProviderResponse(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString()
            )
        }
    }
}
