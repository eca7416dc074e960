/*
 * Holds a paged response whose data field carries the GemRank leader list; every field is
 * non-nullable.
 */
package com.belsarel.android.ranking.repository.network.model

data class GetTopGemsGlobalResBase(
    val message: String,
    val status: Boolean,
    val statusCode: String,
    val hasMorePages:Boolean,
    val count:Int,
    val data: GetTopGemsGlobalResData
)
