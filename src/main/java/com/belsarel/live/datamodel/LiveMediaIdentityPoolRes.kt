/*
 * Pairs meta and data, each defaulting to a fresh empty instance, not null.
 */
package com.belsarel.live.datamodel

data class LiveMediaIdentityPoolRes(
    var meta: LiveMediaIdentityPoolMeta? = LiveMediaIdentityPoolMeta(),
    var data: LiveMediaIdentityPoolData? = LiveMediaIdentityPoolData()
)
