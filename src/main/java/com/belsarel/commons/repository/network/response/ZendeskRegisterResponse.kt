/*
 * This reply carries only metadata with no data payload, and meta itself may be null.
 */
package com.belsarel.commons.repository.network.response

data class ZendeskRegisterResponse(
    val meta: ZendeskRegisterMetaResponse? = null
)
