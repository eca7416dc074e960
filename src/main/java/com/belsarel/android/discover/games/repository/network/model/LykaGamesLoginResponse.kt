/*
 * Pairs the response metadata with its payload; either part may be null.
 */
package com.belsarel.android.discover.games.repository.network.model

data class LykaGamesLoginResponse(
    var meta: LykaGamesMeta? = null,
    var data: LykaGamesData? = null
)
