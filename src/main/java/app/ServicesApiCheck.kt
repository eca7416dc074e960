package app

import android.content.Context
import io.reactivex.Single
import o.PushTokenHelper

/** The mobile-services check that hands out the push token (o.PushTokenHelper). */
typealias ServicesApiCheck = PushTokenHelper

fun PushTokenHelper.getNotificationToken(context: Context): Single<String> = fetchToken(context)
