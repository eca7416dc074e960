/*
 * Describes one budget entry with amounts, timestamps and wallet country code, all nullable, and
 * maps its free-text type onto a BudgetType.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemAdditionalBudgetData(
    val type: String? = null,
    val budget: Long? = null,
    val gemAmount: Long? = null,
    val adCredits: Long? = null,
    val total: Long? = null,
    val estimatedEngagements: Long? = null,
    val updatedAt: String? = null,
    val createdAt: String? = null,
    val walletCountryCode: String? = null
) {
    val budgetType: BudgetType
        get() {
            // The match ignores case, so "TOP_UP" gives TOP_UP and "initial" gives INITIAL; a null
            // type or any other string, such as "bonus", falls back to TOTAL.
            return when (type?.toLowerCase()) {
                "top_up" -> BudgetType.TOP_UP
                "initial" -> BudgetType.INITIAL
                else -> BudgetType.TOTAL
            }
        }
}
