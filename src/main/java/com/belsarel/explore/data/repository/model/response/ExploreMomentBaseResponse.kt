/*
 * Wraps a read-only, nullable list of moment responses under data, initialised to null.
 */
package com.belsarel.explore.data.repository.model.response

class ExploreMomentBaseResponse {
    val data:List<ExploreMomentResponse>? = null
}
