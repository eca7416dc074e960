/*
 * Shared Handler on the main looper, for posting work onto the UI thread.
 */
package o

import android.os.Handler
import android.os.Looper

internal object MainHandler {
    val handler: Handler = Handler(Looper.getMainLooper())
}
