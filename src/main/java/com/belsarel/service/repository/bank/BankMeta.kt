/*
 * Mutable data holder for a timestamp, a status code and paging counts; hasNextPage defaults to
 * false, every other field to null.
 */
package com.belsarel.service.repository.bank

data class BankMeta(
    var timestamp: String? = null,
    var statusCode: Int? = null,
    var currentPage: Int? = null,
    var hasNextPage: Boolean? = false,
    var itemsPerPage: Int? = null,
    var total: Int? = null,
    var totalPage: Int? = null
)
