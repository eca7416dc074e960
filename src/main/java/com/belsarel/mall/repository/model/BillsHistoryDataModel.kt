/*
 * Holds a page of bill transactions with paging state; nullable fields default to false, zero and
 * empty.
 */
package com.belsarel.mall.repository.model

data class BillsHistoryDataModel (
    var hasNextPage: Boolean? = false,
    var currentPage: Int? = 0,
    var billsTransactionList: List<BillsTransactionDataModel>? = emptyList())
