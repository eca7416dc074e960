/*
 * Holds one gender option with an id, name and value, each nullable.
 */
package com.belsarel.campaigns.networkmodels

data class Gender(
    val id: Long?,
    val name: String?,
    val value: String?
)
