/*
 * Boolean callback that launches the default AriaLauncher, whatever value it receives; the Boolean
 * is never read.
 */
package com.belsarel.mall.ui.billspayment

import o.AriaLauncher
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda as LambdaBase

object OpenAriaBooleanAction : LambdaBase<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(z: Boolean) {
        AriaLauncher.Default.launch()
    }
}
