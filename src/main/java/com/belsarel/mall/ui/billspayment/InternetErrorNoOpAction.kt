/*
 * Shared Int callback with an empty body; invoking it has no effect.
 */
package com.belsarel.mall.ui.billspayment

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object InternetErrorNoOpAction : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(i: Int) {
    }
}
