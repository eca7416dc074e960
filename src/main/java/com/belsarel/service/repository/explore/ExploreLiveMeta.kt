/*
 * Holds an optional timestamp string, empty by default, and a nullable status code that callers
 * must always pass.
 */
package com.belsarel.service.repository.explore

data class ExploreLiveMeta(

    val timestamp: String? = "",

    val statusCode: Int?

)
