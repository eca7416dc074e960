// Stand-in for Huawei HMS maps (not served by the registry; no map tiles here): a map style, kept as its JSON text.
package com.huawei.hms.maps.model

import android.content.Context

class MapStyleOptions(val json: String) {
    companion object {
        @JvmStatic
        fun loadRawResourceStyle(context: Context, resourceId: Int) =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}
