/*
 * Post count response: optional status metadata and counter data, both default null.
 */
package com.belsarel.ultrarate.network.model

public data class PostCountRes(
    val meta: PostCountResMeta? = null,
    val data: PostCountResData? = null
)
