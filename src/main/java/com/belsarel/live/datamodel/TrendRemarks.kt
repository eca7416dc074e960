/*
 * Defines three string constants for up, down and unchanged trend labels.
 */
package com.belsarel.live.datamodel

object TrendRemarks {
    const val UP = "increasing"
    const val DOWN = "decreasing"
    const val SAME = "same"
}
