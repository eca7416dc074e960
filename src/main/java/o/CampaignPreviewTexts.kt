package o

import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belsarel.campaigns.R

/** A campaign's post tags as one label (the explore section the ad shows under), empty when it has none. */
fun List<String>.asTagName(): String = joinToString(", ")

/** The poster's name, with the verified (or verified merchant) icon after it for a verified user. */
fun TextView.bind(isVerifiedUser: Boolean?, isMerchant: Boolean?, profileName: String?) {
    text = profileName
    val icon = if (isVerifiedUser == true) {
        ContextCompat.getDrawable(context,
            if (isMerchant == true) R.drawable.campaign_icon_verified_merchant else R.drawable.campaign_icon_verified)
    } else null
    val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics).toInt()
    icon?.setBounds(0, 0, size, size)
    setCompoundDrawables(null, null, icon, null)
}
