/*
 * Holds a nullable timestamp, empty by default, and a required, nullable status code.
 */
package com.belsarel.service.repository.explore

data class ExploreBillboardMeta(
    val timestamp: String? = "",
    val statusCode: Int?
)
