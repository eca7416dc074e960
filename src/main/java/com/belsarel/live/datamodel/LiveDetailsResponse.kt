/*
 * Wraps optional meta, details and error parts, each null unless supplied.
 */
package com.belsarel.live.datamodel

data class LiveDetailsResponse(
    val meta: LiveDetailsMeta? = null,
    val data: LiveDetails? = null,
    val error: LiveDetailsError? = null
)
