/*
 * Callback for location changes, named events with JSON parameters, readiness and opening URLs.
 */
package o

import android.content.Context
import org.json.JSONObject

interface EventCallback {
    fun onLocationChanged(location: NextLocation)

    fun onEvent(name: String, category: String, params: JSONObject)

    fun onReady()

    fun onOpen(context: Context, url: String)
}
