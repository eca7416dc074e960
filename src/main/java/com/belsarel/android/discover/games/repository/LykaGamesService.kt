package com.belsarel.android.discover.games.repository

import com.belsarel.android.discover.games.repository.network.model.LykaGamesLoginRequest
import com.belsarel.android.discover.games.repository.network.model.LykaGamesLoginResponse
import io.reactivex.Single
import o.RoundedBitmapDrawableFactory
import o.computeBitmapSize
import o.createWithResource
import o.getDirtyBounds

interface LykaGamesService {

    /**
     * The url parameter defaults to a fixed endpoint; callers may pass another.
     */
    @RoundedBitmapDrawableFactory
    fun createLoginSession(
        @getDirtyBounds url: String = "https://api.example/api/v1/games/generate-game-url",
        @computeBitmapSize body: LykaGamesLoginRequest
    ): Single<createWithResource<LykaGamesLoginResponse>>
}
