package o

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingsUser

/**
 * Shows a verified icon on a text view's right side, the merchant variant for merchants, and
 * clears all compound drawables otherwise.
 */
fun TextView.setVerifiedBadge(user: LiveRankingsUser?) {
    if (user?.isVerified == true) {
        val drawable: Drawable? = ActivityCompat.getDrawable(
            this.context,
            if (user.isMerchant == true) R.drawable.live_ic_verified_merchant else R.drawable.live_ic_verified_user
        )
        val providedSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            this.context.resources.displayMetrics
        ).toInt()
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 12sp
        // converted to pixels.
        drawable?.setBounds(0, 0, providedSize, providedSize)
        this.setCompoundDrawables(null, null, drawable, null)
    } else {
        this.setCompoundDrawables(null, null, null, null)
    }
}
