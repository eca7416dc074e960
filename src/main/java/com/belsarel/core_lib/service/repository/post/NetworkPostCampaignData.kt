/*
 * Campaign details for a post, mapped from JSON by Moshi field names and passed between Android
 * components as a Parcelable. writeToParcel and the secondary Parcel constructor must handle the
 * fields in the same order and with the same encoding: three strings, a Double, two Booleans, two
 * Ints, then a string. A change to one side without the other shifts every later read, so later
 * fields get wrong values.
 */
package com.belsarel.core_lib.service.repository.post

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class NetworkPostCampaignData(
    @Json(name = "id") var id: String? = "",
    @Json(name = "type") var type: String? = null,
    @Json(name = "actionType") var actionType: String? = null,
    @Json(name = "rewardPerEngagement") var rewardPerEngagement: Double? = 0.0,
    @Json(name = "isRewarded") var isRewarded: Boolean? = null,
    @Json(name = "isIncentivizedFollow") var isIncentivizedFollow: Boolean? = null,
    @Json(name = "expiryDays") var expiryDays: Int? = null,
    @Json(name = "expiryMinutes") var expiryMinutes: Int? = null,
    @Json(name = "status") var status: String? = null
) : Parcelable {
    // Nullable values are stored as a presence flag (0 or 1) followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {
    }

    /**
     * For isRewarded = false the parcel gets 1 then 0, and for null it gets only 0, so the
     * reader's flag check decides whether a second value follows; strings go straight through
     * because writeString accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(actionType)
        // The var property is copied to a local so the null check can smart cast it; a mutable
        // property cannot be smart cast directly.
        val rewardPerEngagement = this.rewardPerEngagement
        if (rewardPerEngagement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(rewardPerEngagement)
        }
        val isRewarded = this.isRewarded
        if (isRewarded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRewarded) 1 else 0)
        }
        val isIncentivizedFollow = this.isIncentivizedFollow
        if (isIncentivizedFollow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isIncentivizedFollow) 1 else 0)
        }
        val expiryDays = this.expiryDays
        if (expiryDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expiryDays)
        }
        val expiryMinutes = this.expiryMinutes
        if (expiryMinutes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expiryMinutes)
        }
        // Status goes last to match the final readString in the Parcel constructor.
        parcel.writeString(status)
    }

    /**
     * Returns 0 because only strings and numbers are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static field it needs to rebuild instances from a Parcel;
     * it delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<NetworkPostCampaignData> {
        override fun createFromParcel(parcel: Parcel): NetworkPostCampaignData {
            return NetworkPostCampaignData(parcel)
        }

        /**
         * The array starts filled with nulls, hence the nullable element type.
         */
        override fun newArray(size: Int): Array<NetworkPostCampaignData?> {
            return arrayOfNulls(size)
        }
    }

}
