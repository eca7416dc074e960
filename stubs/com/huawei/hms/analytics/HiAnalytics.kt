// Stand-in for Huawei HMS analytics (not served by the registry; no analytics service here): events go to the log.
package com.huawei.hms.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class HiAnalyticsInstance internal constructor() {
    fun setUserId(id: String?) {
        Log.i(TAG, "user $id")
    }

    fun setUserProfile(name: String, value: String?) {
        Log.i(TAG, "$name = $value")
    }

    fun onEvent(name: String, params: Bundle?) {
        Log.i(TAG, "$name $params")
    }

    private companion object {
        const val TAG = "HiAnalytics"
    }
}

object HiAnalytics {
    private val instance = HiAnalyticsInstance()

    @JvmStatic
    fun getInstance(context: Context) = instance
}
