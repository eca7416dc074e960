/*
 * Wraps a nullable campaign list, so null and empty stay distinct.
 */
package com.belsarel.campaigns.networkmodels

data class Campaigns(

    val campaigns : List<Campaign>?
)
