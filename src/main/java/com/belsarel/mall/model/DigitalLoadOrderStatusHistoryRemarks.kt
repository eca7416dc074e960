/*
 * Pairs a status-history message with an optional provider response and parcels both in one
 * stream. The response is written inline after a 0/1 presence flag, not as its own Parcelable, and
 * create reads that flag to decide whether to rebuild it.
 */
package com.belsarel.mall.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class DigitalLoadOrderStatusHistoryRemarks(
    var message: String? = null,
    var providerResponse: DigitalLoadOrderStatusHistoryProviderResponse? = null
) : Parcelable {
    companion object : Parceler<DigitalLoadOrderStatusHistoryRemarks> {
        override fun DigitalLoadOrderStatusHistoryRemarks.write(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
            providerResponse.let { providerResponse ->
                if (providerResponse == null) {
                    // Flag 0 marks an absent response, and create returns null for it without
                    // reading further.
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // Brings the companion Parceler into scope so its write extension can be
                    // called.
                    with(DigitalLoadOrderStatusHistoryProviderResponse) {
                        providerResponse.write(parcel, flags)
                    }
                }
            }
        }

        override fun create(parcel: Parcel): DigitalLoadOrderStatusHistoryRemarks {
            return DigitalLoadOrderStatusHistoryRemarks(
                parcel.readString(),
                if (parcel.readInt() == 0) null else DigitalLoadOrderStatusHistoryProviderResponse.create(
                    parcel
                )
            )
        }
    }
}
