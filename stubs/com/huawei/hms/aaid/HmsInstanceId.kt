// Stand-in for Huawei HMS push tokens (not served by the registry; HMS is never on this device): asking for a token fails.
package com.huawei.hms.aaid

import android.content.Context
import com.huawei.hms.common.ApiException

class HmsInstanceId private constructor() {
    fun getToken(appId: String?, scope: String?): String =
        throw ApiException(1, "Huawei Mobile Services are not available")

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = HmsInstanceId()
    }
}
