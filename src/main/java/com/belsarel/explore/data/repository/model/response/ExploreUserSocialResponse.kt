/*
 * Carries a single nullable fbId value, which defaults to empty rather than null.
 */
package com.belsarel.explore.data.repository.model.response

data class ExploreUserSocialResponse(
    var fbId: String? = ""
)
