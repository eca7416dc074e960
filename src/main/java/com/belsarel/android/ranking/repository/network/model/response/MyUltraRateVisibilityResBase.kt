/*
 * Visibility response pairing optional meta and data, both defaulting to null.
 */
package com.belsarel.android.ranking.repository.network.model.response

data class MyUltraRateVisibilityResBase (
    val meta: MyUltraRateVisibilityResMeta? = null,
    var data: MyUltraRateVisibilityResData? = null,
)
