/*
 * Holds View extensions: setBadgeIcon puts a sized verification badge at the end of a TextView,
 * and setDimensionRatio sets a height-based ConstraintLayout aspect ratio from optional values.
 */
package app

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.belsarel.explore.R

typealias BadgeType = o.VerificationLevel

fun TextView.setBadgeIcon(badgeType: BadgeType) {
    // Any level not listed gives a null icon, which clears the right-hand drawable.
    val icon = when (badgeType) {
        BadgeType.VIP -> R.drawable.explore_ic_verified_vip
        BadgeType.MERCHANT -> R.drawable.explore_ic_verified_merchant
        BadgeType.REGULAR -> R.drawable.explore_ic_verified_regular
        else -> null
    }?.let {
        ActivityCompat.getDrawable(context, it)?.apply {
            // setCompoundDrawables draws only within the bounds a drawable already has, so the
            // icon gets a square bound sized to font_12.
            context.resources.getDimension(R.dimen.font_12).toInt().also { size ->
                setBounds(0, 0, size, size)
            }
        }
    }
    setCompoundDrawables(null, null, icon, null)
    compoundDrawablePadding = context.resources.getDimension(R.dimen.dimen_2).toInt()
}

/**
 * With default arguments min equals width and max equals height: 16.0 and 9.0 produce
 * "H,16.0:9.0".
 */
fun View.setDimensionRatio(
    widthRatio: Double?,
    heightRatio: Double?,
    minRatio: Double? = widthRatio,
    maxRatio: Double? = heightRatio
) {
    // Views whose layout params are not ConstraintLayout params are left unchanged.
    if (layoutParams is ConstraintLayout.LayoutParams) {
        val width = widthRatio ?: 0.0
        val height = heightRatio ?: 0.0
        val params = layoutParams as ConstraintLayout.LayoutParams
        if (width > 0.0 || height > 0.0) {
            val min = Math.min(width, minRatio ?: width)
            val max = Math.min(height, maxRatio ?: height)
            params.dimensionRatio = "H,$min:$max"
        } else {
            // Square when no positive ratio is given
            params.dimensionRatio = "H,1:1"
        }
        // Assigning the params again makes the view request a new layout.
        layoutParams = params
    }
}
