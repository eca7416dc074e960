package o

import android.content.Context
import android.util.TypedValue

object DimensionUtils {
    /**
     * Converts density-independent pixels to pixels, truncating any fraction; at density 2.5, 3dp
     * gives 7.
     */
    fun dpToPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
}
