// Stand-in for Huawei HMS maps (not served by the registry; no map service here): the API key is not needed.
package com.huawei.hms.maps

object MapsInitializer {
    @JvmStatic
    fun setApiKey(key: String?) = Unit
}
