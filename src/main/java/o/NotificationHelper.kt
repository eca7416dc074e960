package o

import app.NotificationTokenStore
import app.ServicesApiCheck
import app.getNotificationToken
import com.belsarel.lib.base.LykaBaseApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Push access: the device's notification token, asked for once and kept in NotificationTokenStore. */
class NotificationHelper {

    /** Answers (true, token) when a token was obtained, (false, "") when not. */
    fun requestAccess(callback: (isStarted: Boolean, token: String) -> Unit) {
        ServicesApiCheck.getNotificationToken(LykaBaseApplication.getAppContext())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ token ->
                NotificationTokenStore.save(token)
                callback(token.isNotEmpty(), token)
            }, {
                callback(false, "")
            })
    }

    /** Forgets the stored token and the topic subscription, so the next start subscribes again. */
    fun reset() {
        NotificationTokenStore.save("")
        TopicManager.instance.saveToken("")
    }

    companion object {
        val instance: NotificationHelper by lazy { NotificationHelper() }
    }
}
