package com.belsarel.android.ranking.repository.network.model.response

/**
 * Base response wrapper for Top Ultra Raters API
 */
data class TopUltraRatersBaseResponse(
    var meta: TopUltraRatersMeta? = null,
    var data: TopUltraRatersData? = null
)
