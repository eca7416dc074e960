package o

import app.SessionRepository
import io.reactivex.schedulers.Schedulers

/** Starts the signed-in session: the account is read from the server and kept as the stored user. */
class SessionStarter {

    inner class Session {
        fun start() {
            SessionRepository.get().load()
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    result.data?.data?.let { UserStore().saveUser(it) }
                }, { error ->
                    AppLogger.e(TAG, "session start: ${error.message}", error)
                })
        }
    }

    fun session(): Session = Session()

    companion object {
        private const val TAG = "SessionStarter"
        val instance: SessionStarter by lazy { SessionStarter() }
    }
}
