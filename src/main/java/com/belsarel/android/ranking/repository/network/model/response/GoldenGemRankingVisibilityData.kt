/*
 * A visibility record; id and isVisible are var and can change after creation, while the other
 * five fields are fixed.
 */
package com.belsarel.android.ranking.repository.network.model.response

data class GoldenGemRankingVisibilityData(
    var id: String?,
    var isVisible: Boolean?,
    val userId: String?,
    val rankingName: String?,
    val rankingType: String?,
    val createdAt: String?,
    val updatedAt: String?
)
