/*
 * Holds one featured brand entry; only the id is required.
 */
package com.belsarel.mall.ui.shop

data class FeatureBrandsBravoTorData(
    val id: String?,
    val name: String? = null,
    val imageUrl: String? = null
)
