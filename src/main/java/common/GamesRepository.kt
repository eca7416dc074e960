/*
 * Hands game login requests to a GamesRemote and returns its Single of Resource unchanged. The
 * companion builds one shared repository lazily on first use, backed by a fresh GamesRemote.
 */
package common

import com.belsarel.android.discover.games.repository.network.model.LykaGamesLoginRequest
import com.belsarel.android.discover.games.repository.network.model.LykaGamesLoginResponse
import io.reactivex.Single

class GamesRepository(
     private val remote: GamesRemote
) {

    fun  login(lykaGamesLoginReq: LykaGamesLoginRequest) : Single<Resource<LykaGamesLoginResponse>>{
        return remote.login(lykaGamesLoginReq)
    }


    companion object {

        @Volatile
        private var INSTANCE: GamesRepository? = null


        fun getInstance(): GamesRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: GamesRepository(
                        GamesRemote()
                    ).also {
                        INSTANCE = it
                    }
            }


    }



}
