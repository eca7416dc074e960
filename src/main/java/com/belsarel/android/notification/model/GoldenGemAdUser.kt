/*
 * Parcelable user attached to a GoldenGemAd; isMerchant defaults to false but can still be set to
 * null.
 */
package com.belsarel.android.notification.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoldenGemAdUser(
    val id: String? = null,
    val username: String? = null,
    val isMerchant: Boolean? = false
) : Parcelable
