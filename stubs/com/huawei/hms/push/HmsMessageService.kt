// Stand-in for Huawei HMS push (not served by the registry; no push service here): the service a push would reach, and its message.
package com.huawei.hms.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

class RemoteMessage(val dataOfMap: Map<String, String>) {
    val data: String get() = org.json.JSONObject(dataOfMap).toString()
}

abstract class HmsMessageService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
    open fun onNewToken(token: String?) {}
    open fun onTokenError(exception: Exception?) {}
    open fun onMessageReceived(message: RemoteMessage) {}
}
