package o

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.Locale

/**
 * Opens a map with a marker on the specified coordinates.
 *
 * If no app can handle it, logs an error.
 *
 * @param lat latitude of the marker
 * @param lng longitude of the marker
 */
fun Context.openMap(lat: Double, lng: Double) {
    val uriStrings =
        String.format(Locale.ENGLISH, "geo:$lat,$lng?q=$lat,$lng")

    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriStrings)).apply {
            // The first attempt uses the new-task flag so a non-activity context can start the
            // map.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        return
    } catch (e: ActivityNotFoundException) {
        // Retry below without the new-task flag
    }

    // Second attempt without the flag; if it also fails, the error is only logged and nothing is
    // shown.
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriStrings))
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        val logger = AppLogger
        logger.error("startMap", e.message.orEmpty())
    }
}
