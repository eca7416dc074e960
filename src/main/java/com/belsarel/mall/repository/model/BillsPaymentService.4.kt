package com.belsarel.mall.repository.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BillsPaymentService(
    var name: String? = null,
    var code: String? = null,
    var type: String? = null,
    var fee: String? = null,
    var logo: String? = null,
    var category: String? = null,
    var status: String? = null,
    val lykaFeeType: String? = null,
    val lykaFee: Int? = null,
    var fields: List<DynamicFields>? = null,
    var serviceFee: String? = null,
    var isFree: Boolean? = null,
    var minPostingTime: Long? = null,
    var maxPostingTime: Long? = null,
    var instructions: BillsPaymentServiceInstructions? = null,
    var hasLykaServiceFee: Boolean? = null,
): Parcelable {
    // Display-only state, not written to the parcel.
    @IgnoredOnParcel var backgroundColor: Int = 0
}
