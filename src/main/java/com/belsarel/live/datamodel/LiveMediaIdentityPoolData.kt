/*
 * Carries one nullable identity pool id, null by default.
 */
package com.belsarel.live.datamodel

data class LiveMediaIdentityPoolData(
    var identityPoolId: String? = null
)
