package com.belsarel.mall.ui.billspayment

import o.Function1
import o.LambdaBase

/**
 * The Int argument is ignored; every call asks the activity for gallery permission.
 */
class RequestGalleryPermissionAction(private val activity: BillsPaymentOrderDetailsActivity) : LambdaBase<Unit>(1), Function1<Int, Unit> {
    override fun invoke(i: Int) {
        this.activity.requestGalleryPermission()
    }
}
