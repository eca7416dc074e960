/*
 * Converts density-independent pixels to whole device pixels using the display metrics of the
 * given Context; the three functions differ only in argument order and type.
 */
package o

import android.content.Context
import android.util.TypedValue

object DimensionUtils {
    /**
     * toInt truncates rather than rounds: 10 dp at a density of 2.625 gives 26.25 and returns 26.
     */
    fun dpToPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()

    fun toPx(context: Context, dp: Int): Int {
        val resources = context.resources
        val dimension = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        )
        return dimension.toInt()
    }


    fun toPx(context: Context, dp: Float): Int {
        val resources = context.resources
        val dimension = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
        return dimension.toInt()
    }
}
