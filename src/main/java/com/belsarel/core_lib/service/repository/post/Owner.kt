/*
 * Holds a post owner's profile fields as read from JSON through Moshi's @Json key names, and
 * flattens them into an Android Parcel by hand. writeToParcel emits the fields in declaration
 * order, and CREATOR.createFromParcel reads them back in exactly that order. The two methods must
 * therefore change together, or every later field is read from the wrong position. Strings go
 * through writeString/readString, which carry null themselves, while other nullable values carry
 * their own presence flag. Nested MomentId and NetworkPostCampaignData values are written and read
 * by their own parcel methods.
 */
package com.belsarel.core_lib.service.repository.post

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.belsarel.core_lib.model.MomentId

data class Owner (
    @Json(name = "id") var id: Long? = 0,
    @Json(name = "username") var username: String? = "",
    @Json(name = "fullName") var fullName: String? = "",
    @Json(name = "profilePictureUrl") var profilePictureUrl: String? = "",
    @Json(name = "isMerchant") var isMerchant: Boolean? = false,
    @Json(name = "isVerified") var isVerified: Boolean? = false,
    @Json(name = "isFollowing") var isFollowing: Boolean? = false,
    @Json(name = "groupName") var groupName: String? = "",
    @Json(name = "social") var social: Social? = null,
    @Json(name = "moments") var momentIds: MutableList<MomentId>? = ArrayList(),
    @Json(name = "campaign") var campaignSummary: NetworkPostCampaignData? = null
): Parcelable {

    // Nullable values are written with a leading presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local lets the compiler smart-cast it to non-null,
        // which a var property cannot get; the same pattern repeats for each nullable non-string
        // field below.
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(username)
        parcel.writeString(fullName)
        parcel.writeString(profilePictureUrl)
        val isMerchant = isMerchant
        if (isMerchant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean takes two ints: true writes 1 then 1, false writes 1 then 0, and null
            // writes only 0.
            parcel.writeInt(if (isMerchant) 1 else 0)
        }
        val isVerified = isVerified
        if (isVerified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVerified) 1 else 0)
        }
        val isFollowing = isFollowing
        if (isFollowing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFollowing) 1 else 0)
        }
        parcel.writeString(groupName)
        val social = social
        if (social == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeParcelable(social, flags) // Social is @Parcelize: its CREATOR is out of Kotlin's sight
        }
        val momentIds = momentIds
        if (momentIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the elements so the reader knows how many MomentId records
            // follow; an empty list writes 1 then 0 and comes back as an empty list, not null.
            parcel.writeInt(momentIds.size)
            for (momentId in momentIds) {
                momentId.writeToParcel(parcel, flags)
            }
        }
        val campaignSummary = campaignSummary
        if (campaignSummary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            campaignSummary.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Owner> {
        override fun createFromParcel(parcel: Parcel): Owner {
            // The first int is the presence flag, so a null id consumes one int and a present id
            // consumes an int plus a long.
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            val username = parcel.readString()
            val fullName = parcel.readString()
            val profilePictureUrl = parcel.readString()
            val isMerchant = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isVerified = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isFollowing = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val groupName = parcel.readString()
            // Social is read back through readParcelable with its class loader, matching the
            // writeParcelable call used for it.
            val social = if (parcel.readInt() == 0) null else parcel.readParcelable<Social>(Social::class.java.classLoader)
            val momentIds: MutableList<MomentId>?
            if (parcel.readInt() == 0) {
                momentIds = null
            } else {
                val size = parcel.readInt()
                momentIds = ArrayList(size)
                for (i in 0 until size) {
                    momentIds.add(MomentId.CREATOR.createFromParcel(parcel))
                }
            }
            // The flag test is written as != 0 here but means the same as the == 0 checks above.
            val campaignSummary = if (parcel.readInt() != 0) NetworkPostCampaignData.CREATOR.createFromParcel(parcel) else null
            return Owner(id, username, fullName, profilePictureUrl, isMerchant, isVerified, isFollowing, groupName,
                social, momentIds, campaignSummary)
        }

        override fun newArray(size: Int): Array<Owner?> {
            return arrayOfNulls(size)
        }
    }
}
