/*
 * Holds a create reply: optional metadata and a GoldenGem, both defaulting to null.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemCreateResponse(
    val meta: ResponseMetaData? = null,
    val data: GoldenGem? = null
)
