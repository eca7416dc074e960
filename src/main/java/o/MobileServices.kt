package o

import android.content.Context

/** PushTokenHelper's checks of which mobile services the device has, under the names the other callers use. */
typealias MobileServices = PushTokenHelper

fun PushTokenHelper.isGoogleAvailable(context: Context?): Boolean = isGmsAvailable(context)

/** The first max characters: analytics backends refuse longer parameter values. */
fun String.limitLength(max: Int): String = if (length > max) substring(0, max) else this
