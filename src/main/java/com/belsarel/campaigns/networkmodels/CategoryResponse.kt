/*
 * Pairs response metadata with a nullable list of Category entries.
 */
package com.belsarel.campaigns.networkmodels

data class CategoryResponse(
    val meta: ResponseMetaData?,
    val data: List<Category>?
)
