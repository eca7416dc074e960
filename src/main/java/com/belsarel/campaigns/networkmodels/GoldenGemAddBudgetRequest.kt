/*
 * Holds one mutable budget amount, which stays null unless set.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemAddBudgetRequest(
    var budget: Long? = null,
)
