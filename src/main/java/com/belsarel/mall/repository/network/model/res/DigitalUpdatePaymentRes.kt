/*
 * Holds a Moshi-mapped response with optional meta and results parts and lets it pass through
 * Android Parcels. writeToParcel and Creator.createFromParcel must agree on order: meta first,
 * then results, each behind its flag. CREATOR exposes the Creator where Parcelable lookup expects
 * it.
 */
package com.belsarel.mall.repository.network.model.res

import util.parcelCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class DigitalUpdatePaymentRes(
    @Json(name = "meta") var meta: DigitalUpdatePaymentMeta? = null,
    @Json(name = "results") var results: DigitalUpdatePaymentData? = null,
) : Parcelable {

    // Each nullable field is written as a presence flag (0 or 1) followed by its contents.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val meta = this.meta
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        val results = this.results
        if (results == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            results.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        // Zero declares no special contents such as file descriptors.
        return 0
    }

    class Creator : Parcelable.Creator<DigitalUpdatePaymentRes> {
        override fun createFromParcel(parcel: Parcel): DigitalUpdatePaymentRes {
            // A zero flag yields null without consuming more bytes; any other value reads meta
            // contents next. Example: flags 1 then 0 give meta set, results null.
            val meta = if (parcel.readInt() == 0) null else DigitalUpdatePaymentMeta.CREATOR.createFromParcel(parcel)
            // Must run after the meta read so the stream position lines up with what writeToParcel
            // wrote.
            val results = if (parcel.readInt() == 0) null else parcelCreator<DigitalUpdatePaymentData>().createFromParcel(parcel)
            return DigitalUpdatePaymentRes(meta, results)
        }

        override fun newArray(size: Int): Array<DigitalUpdatePaymentRes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalUpdatePaymentRes> = Creator()
    }
}
