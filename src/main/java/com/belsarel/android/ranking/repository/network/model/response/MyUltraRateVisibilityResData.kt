/*
 * Visibility record for a ranking, where id and isHidden stay mutable and timestamps remain
 * strings.
 */
package com.belsarel.android.ranking.repository.network.model.response

data class MyUltraRateVisibilityResData (
    var id : String?,
    var isHidden: Boolean?,
    val userId: String?,
    val rankingName: String?,
    val createdAt: String?,
    val updatedAt: String?,
)
