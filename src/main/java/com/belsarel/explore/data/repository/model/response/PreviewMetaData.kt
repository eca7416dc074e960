/*
 * Describes a preview page: whether another follows, its index, size and category.
 */
package com.belsarel.explore.data.repository.model.response

data class PreviewMetaData(
    val hasNextPage: Boolean,
    val pageIndex: Int,
    val pageSize: Int,
    val category: String
)
