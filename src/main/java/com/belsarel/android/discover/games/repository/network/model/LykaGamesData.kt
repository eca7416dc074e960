/*
 * Holds the redirect URL from a games login response; it may be null.
 */
package com.belsarel.android.discover.games.repository.network.model

data class LykaGamesData(
    var redirectUrl: String? = null
)
