/*
 * Status fields accompanying a post count response, all nullable, default null.
 */
package com.belsarel.ultrarate.network.model

public data class PostCountResMeta(
    val timestamp: String? = null,
    val statusCode: Int? = null,
    val message: String? = null
)
