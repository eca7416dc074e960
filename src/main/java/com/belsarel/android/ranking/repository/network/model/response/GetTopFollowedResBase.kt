/*
 * Has the same envelope shape as the gem response, but every field is nullable, so callers must
 * handle missing values.
 */
package com.belsarel.android.ranking.repository.network.model.response

data class GetTopFollowedResBase(
    val message: String?,
    val status: Boolean?,
    val statusCode: String?,
    val hasMorePages:Boolean?,
    val count:Int?,
    val data: GetTopFollowedResData?
)
