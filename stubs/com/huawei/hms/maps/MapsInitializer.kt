// Stand-in for Huawei HMS maps (not served by the registry): the API key the maps would use.
package com.huawei.hms.maps

object MapsInitializer {
    var apiKey: String? = null
        private set

    @JvmStatic
    fun setApiKey(key: String?) {
        apiKey = key
    }
}
