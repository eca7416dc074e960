// Stand-in for Huawei AGConnect (not served by the registry; no agconnect-services.json here): options with no values.
package com.huawei.agconnect

import android.content.Context

class AGConnectOptions internal constructor() {
    fun getString(path: String): String? = null
}

class AGConnectOptionsBuilder {
    fun build(context: Context) = AGConnectOptions()
}
