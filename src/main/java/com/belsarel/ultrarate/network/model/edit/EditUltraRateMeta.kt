/*
 * Response metadata for an edit call, with each field nullable and defaulting to null.
 */
package com.belsarel.ultrarate.network.model.edit

data class EditUltraRateMeta(
    val timestamp: String? = null,
    val statusCode: Int? = null,
    val message: String? = null
)
