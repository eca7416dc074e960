/*
 * Defines three budget kinds, declared as INITIAL, TOP_UP, TOTAL.
 */
package com.belsarel.campaigns.networkmodels

enum class BudgetType {
    INITIAL, TOP_UP, TOTAL
}
