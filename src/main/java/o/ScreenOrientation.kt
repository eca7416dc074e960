/*
 * Reports landscape when the default display is wider than it is tall, using its pixel size.
 */
package o

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

class ScreenOrientation {
    companion object {
        fun isLandscape(context: Context): Boolean {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = Point()
            wm.defaultDisplay.getSize(size)
            // A square display, where width equals height, counts as not landscape.
            return size.x > size.y
        }
    }
}
