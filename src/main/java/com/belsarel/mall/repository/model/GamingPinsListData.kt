/*
 * Holds one page of gaming pins with paging state; the list may be null.
 */
package com.belsarel.mall.repository.model

data class GamingPinsListData (
    var hasNextPage: Boolean = false,
    var currentPage: Int = 0,
    var gamingPinsList: List<GamingPinsData>? = emptyList()
)
