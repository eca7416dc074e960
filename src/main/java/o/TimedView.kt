/*
 * Pairs a view with a display duration in seconds.
 */
package o

import android.view.View

open class TimedView(val view: View = View(null), val durationInSeconds: Int = 0)
