/*
 * Fills in a progress button's ProgressParams while an order is being placed, setting the gravity,
 * the label "Placing Order" and a white progress colour.
 */
package com.belsarel.mall.ui.billspayment

import androidx.core.content.ContextCompat
import com.github.razir.progressbutton.ProgressParams
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda as LambdaBase

class PlacingOrderProgressParams(private val activity: BillsPaymentOrderDetailsActivity) : LambdaBase<Unit>(1), Function1<ProgressParams, Unit> {
    override fun invoke(progressParams: ProgressParams) {
        progressParams.gravity = 1
        progressParams.buttonText = "Placing Order"
        // The colour is resolved through the activity as a Context, so this object needs its
        // activity reference when invoked.
        progressParams.progressColor = ContextCompat.getColor(this.activity, android.R.color.white)
    }
}
