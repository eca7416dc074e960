/*
 * Describes an interest by id, name, category and three subcategory fields, all nullable and
 * defaulting to null.
 */
package com.belsarel.campaigns.networkmodels

data class Interest(
    val category: String? = null,
    val id: Long? = null,
    val name: String? = null,
    val subCategory1: String? = null,
    val subCategory2: String? = null,
    val subCategory3: String? = null
)
