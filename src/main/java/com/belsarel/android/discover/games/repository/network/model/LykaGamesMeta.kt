/*
 * Holds the status metadata of a games response: timestamp, code and message, all nullable.
 */
package com.belsarel.android.discover.games.repository.network.model

data class LykaGamesMeta(
    var timestamp: String? = null,
    var statusCode: Int? = null,
    var message: String? = null
)
