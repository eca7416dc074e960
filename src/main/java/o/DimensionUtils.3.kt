package o

import android.content.Context
import android.util.TypedValue

/**
 * Results are truncated toward zero, not rounded. For example, 1 dp at a density of 1.5 gives 1.5
 * px, which returns 1.
 */
object DimensionUtils {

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
