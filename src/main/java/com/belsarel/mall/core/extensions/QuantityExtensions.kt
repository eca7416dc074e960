/*
 * Clamped one-step decrement and increment, e.g. 1.decWithLimit(1) stays 1 and 0.decWithLimit(1)
 * becomes 1.
 */
package com.belsarel.mall.core.extensions

fun Int.decWithLimit(minLimit: Int): Int = if (this > minLimit) (this - 1) else minLimit

fun Int.incWithLimit(maxLimit: Int): Int = if (this < maxLimit) (this + 1) else maxLimit
