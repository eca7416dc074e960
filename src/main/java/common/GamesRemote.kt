package common

import com.belsarel.android.discover.games.repository.LykaGamesService
import com.belsarel.android.discover.games.repository.network.model.LykaGamesLoginRequest
import com.belsarel.android.discover.games.repository.network.model.LykaGamesLoginResponse
import io.reactivex.Single

/**
 * The games service's data source: a game log-in session, its response wrapped as a Resource
 * (errors included, so the Single itself only fails on a broken call).
 */
class GamesRemote : RemoteDataSourceImpl(o.NetworkConfig.Server.current()) {

    private val service: LykaGamesService = retrofit.create(LykaGamesService::class.java)

    fun login(lykaGamesLoginReq: LykaGamesLoginRequest): Single<Resource<LykaGamesLoginResponse>> =
        service.createLoginSession(body = lykaGamesLoginReq)
            .map { Resource(it) }
            .onErrorReturn { Resource(it) }
}
