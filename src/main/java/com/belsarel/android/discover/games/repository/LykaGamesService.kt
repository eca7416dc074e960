/*
 * Declares a Retrofit endpoint that posts a games login request and emits the whole HTTP response
 * through an RxJava Single.
 */
package com.belsarel.android.discover.games.repository

import com.belsarel.android.discover.games.repository.network.model.LykaGamesLoginRequest
import com.belsarel.android.discover.games.repository.network.model.LykaGamesLoginResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import retrofit2.Response

interface LykaGamesService {

    @POST
    fun createLoginSession(
        @Url url: String = "https://api.example/api/v1/games/generate-game-url",
        @Body body: LykaGamesLoginRequest
    ): Single<Response<LykaGamesLoginResponse>>
}
