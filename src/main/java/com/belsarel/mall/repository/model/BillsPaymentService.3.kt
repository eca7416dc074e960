package com.belsarel.mall.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// A bills payment service: its dynamic input fields, fee, free flag,
// posting-time range and instructions.
@Parcelize
class BillsPaymentService(
    var fields: List<DynamicFields>? = null,
    var serviceFee: String? = null,
    var isFree: Boolean? = null,
    var minPostingTime: Long? = null,
    var maxPostingTime: Long? = null,
    var instructions: BillsPaymentServiceInstructions? = null,
    var hasLykaServiceFee: Boolean? = null
) : Parcelable
