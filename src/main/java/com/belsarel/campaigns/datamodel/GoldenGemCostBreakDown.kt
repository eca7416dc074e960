/*
 * Holds a gem cost split into budget, ad credits and gem amount.
 */
package com.belsarel.campaigns.datamodel

data class GoldenGemCostBreakDown(
    var budget: Double = 0.0,
    var adCredits: Double = 0.0,
    var gemAmount: Double = 0.0
) {
}
