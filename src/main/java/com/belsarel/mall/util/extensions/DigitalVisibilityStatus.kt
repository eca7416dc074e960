/*
 * String constants ACTIVE and UNAVAILABLE, each equal to its own name.
 */
package com.belsarel.mall.util.extensions

object DigitalVisibilityStatus {
    const val ACTIVE = "ACTIVE"
    const val UNAVAILABLE = "UNAVAILABLE"
}
