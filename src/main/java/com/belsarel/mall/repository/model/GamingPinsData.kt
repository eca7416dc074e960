/*
 * Holds one gaming pin's vendor, image URL, code, type and dynamic fields, and can be written to a
 * Parcel.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class GamingPinsData(var vendor:String?=null,var imageUrl:String?=null,var code:String?=null,var type:String?=null,var fields:List<DynamicFields>?=emptyList()):Parcelable{
    /**
     * Not written to the Parcel, so a restored copy has backgroundColor 0. Being outside the
     * constructor, it is also left out of equals, hashCode and copy.
     */
    @IgnoredOnParcel
    var backgroundColor=0
}
