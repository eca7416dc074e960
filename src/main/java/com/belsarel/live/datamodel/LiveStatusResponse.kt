/*
 * Top level of the reply: pairs LiveStatusData with LiveStatusMeta, and either part may be null.
 */
package com.belsarel.live.datamodel

data class LiveStatusResponse(
    val data: LiveStatusData?,
    val meta: LiveStatusMeta?
)
