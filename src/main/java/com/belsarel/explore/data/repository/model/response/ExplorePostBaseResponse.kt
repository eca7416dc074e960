/*
 * Wraps an optional list of post responses under a read-only field.
 */
package com.belsarel.explore.data.repository.model.response

class ExplorePostBaseResponse {
    val data: List<ExplorePostResponse>? = null
}
