/*
 * Pairs a page of preview items with its paging metadata, both nullable.
 */
package com.belsarel.explore.data.repository.model.response

data class PreviewData<T>(
    var data: List<T>?,
    var meta: PreviewMetaData?
)
