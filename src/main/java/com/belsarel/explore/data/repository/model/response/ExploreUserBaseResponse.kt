/*
 * Wraps a list of explore users under a single data field.
 */
package com.belsarel.explore.data.repository.model.response

class ExploreUserBaseResponse{
    val data: List<ExploreUserResponse>? = null
}
