/*
 * Turns the order-details activity's back navigation into a one-argument callback; the Int it
 * receives is ignored.
 */
package com.belsarel.mall.ui.billspayment

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda as LambdaBase

class BackPressedIntAction(private val activity: BillsPaymentOrderDetailsActivity) : LambdaBase<Unit>(1), Function1<Int, Unit> {
    override fun invoke(i: Int) {
        this.activity.onBackPressed()
    }
}
