/*
 * Parcelable id-and-name item with a mutable isSelected flag that defaults to false.
 */
package com.belsarel.mall.core.common.kt

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SimpleItemData(val id: Int, val name: String, var isSelected: Boolean = false) : Parcelable
