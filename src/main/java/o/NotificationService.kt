package o

import android.content.Context
import io.reactivex.Single

/** The push token the sign-up sends with the new account (PushTokenHelper's). */
object NotificationService {
    fun getToken(context: Context): Single<String> = PushTokenHelper.fetchToken(context)
}
