/*
 * Holds a nullable timestamp, status code and message, all null by default.
 */
package com.belsarel.live.datamodel

data class LiveMediaIdentityPoolMeta(
    var timestamp : String? = null,
    var statusCode : Int? = null,
    var message : String? = null
)
