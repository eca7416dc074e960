/*
 * Immutable pair of an order field index and a keyword, compared by value.
 */
package com.belsarel.mall.ui.search

data class SearchKeywordData(val orderFieldIndex: Int,
                             val keyword: String)
