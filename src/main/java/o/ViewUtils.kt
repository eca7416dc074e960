/*
 * Extension helpers that set up views directly: visibility toggles that tolerate null, fonts from
 * assets, wallet status labels, signed amount text, text size that depends on the amount, enable
 * and disable, TextInputLayout errors, and a username with a verified icon. Each helper sets
 * properties on its receiver and keeps no state. The status and amount helpers take their colors
 * and backgrounds from fixed resources.
 */
package o

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.belsarel.R
import com.belsarel.core_lib.model.User

/**
 * The receiver is nullable, so calling this on a missing view does nothing.
 */
fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.setInvisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.show() {
    this?.visibility = View.VISIBLE
}


/**
 * font is a file name under the media_editor_font asset folder, and createFromAsset throws if that
 * file does not exist.
 */
fun TextView.setFont(context: Context, font: String) {
    typeface = Typeface.createFromAsset(context.assets, "media_editor_font/$font")
}

fun EditText.setFont(context: Context, font: String) {
    typeface = Typeface.createFromAsset(context.assets, "media_editor_font/$font")
}

@SuppressLint("SetTextI18n")
fun TextView.setWalletStatus(status: String, isMerchant: Boolean = false) {
    // A status that matches no branch leaves the text, color and background unchanged.
    when (status) {
        /* Rejected bank details */
        "rejected_bank_details" -> {
            text = resources.getString(R.string.wallet_encashment_rejected_bank_details)
            applyTextColor(ActivityCompat.getColor(context, R.color.history_rejected))
            background = ActivityCompat.getDrawable(context, R.drawable.bg_wallet_status_red)
        }
        /* Completed */
        "completed" -> {
            // Merchants get wallet_encashment_completed; everyone else gets the _1 variant.
            text =
                resources.getString(if (isMerchant) R.string.wallet_encashment_completed else R.string.wallet_encashment_completed_1)
            applyTextColor(ActivityCompat.getColor(context, R.color.history_success))
            background = ActivityCompat.getDrawable(context, R.drawable.bg_wallet_status_green)
        }
        /* Pending */
        "pending" -> {
            text = resources.getString(R.string.wallet_encashment_pending)
            applyTextColor(ActivityCompat.getColor(context, R.color.history_pending))
            background = ActivityCompat.getDrawable(context, R.drawable.bg_wallet_status_yellow)
        }
        /* Rejected */
        "rejected" -> {
            text = resources.getString(R.string.wallet_encashment_rejected)
            applyTextColor(ActivityCompat.getColor(context, R.color.history_rejected))
            background = ActivityCompat.getDrawable(context, R.drawable.bg_wallet_status_red)
        }
        /* Cancelled */
        "cancelled" -> {
            text = resources.getString(R.string.wallet_encashment_cancelled)
            applyTextColor(ActivityCompat.getColor(context, R.color.history_rejected))
            background = ActivityCompat.getDrawable(context, R.drawable.bg_wallet_status_red)
        }

        /* Approved */
        "approved" -> {
            text = resources.getString(R.string.wallet_encashment_approved)
            applyTextColor(ActivityCompat.getColor(context, R.color.history_approved))
            background = ActivityCompat.getDrawable(context, R.drawable.bg_wallet_status_blue)
        }
    }
}

/**
 * @param isNegative true = use the rejected color and prefix the amount with -
 */
fun TextView.setAmountText(isNegative: Boolean, valueDisplay: String) {
    // Example: isNegative true with "50.00" gives "-50.00" in the rejected color; false gives
    // "+50.00" in the success color.
    if (isNegative) {
        this.text = "-$valueDisplay"
        setTextColor(ContextCompat.getColor(context,R.color.history_rejected))
    } else {
        this.text = "+$valueDisplay"
        setTextColor(ContextCompat.getColor(context,R.color.history_success))
    }
}

fun TextView.setAmountTextSize(amount: Double) {
    // Measures Double.toString, which includes the point and at least one fraction digit. 1234.5
    // is 6 characters and gets 22sp, and 12345.67 is 8 and gets 16sp. Values from 1e7 print as
    // exponents, so 1.0E7 is 5 characters and gets 22sp.
    if (amount.toString().length < 8) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 22F)
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
    }
}

/**
 * Sets enabled and clickable together; disable clears both.
 */
fun TextView.enable() {
    isEnabled = true
    isClickable = true
}

fun TextView.disable() {
    isEnabled = false
    isClickable = false
}

/**
 * The message goes to ErrorInfo.of, and the color and msg string resource it returns are shown
 * instead of the raw text. An empty message turns error display off.
 */
fun TextInputLayout.setErrorMessage(errorMessage: String) {
    if (errorMessage.length > 0) {
        isErrorEnabled = true
        val errorInfo = ErrorInfo.of(errorMessage)
        setErrorTextColor(ColorStateList.valueOf(errorInfo.color))
        error = resources.getString(errorInfo.msg)
    } else {
        isErrorEnabled = false
    }
}

@SuppressLint("ResourceAsColor")
fun TextView.setUserName(userInfo: User) {
    // Verified users get a trailing space before the icon. The checks run VIP first, then
    // merchant, so a VIP merchant shows the VIP badge.
    if (userInfo.isVerified) {
        text = "${userInfo.username} "
        val verifiedDrawable = when {
            userInfo.isVip -> ActivityCompat.getDrawable(context, R.drawable.icon_vip_verified_badge)
            userInfo.isMerchant -> ActivityCompat.getDrawable(context, R.drawable.icon_verified_merchant)
            else -> ActivityCompat.getDrawable(context, R.drawable.icon_verified_user)
        }

        // Converts 12sp to pixels so the icon scales with the font size. For example, a scaled
        // density of 3.0 gives 36px, truncated by toInt.
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12F,
            context.resources.displayMetrics,
        ).toInt()

        // setCompoundDrawables uses each drawable's bounds as they are, so the bounds must be set
        // here for the icon to have a size.
        verifiedDrawable?.setBounds(0, 0, px, px)
        this.setCompoundDrawables(null, null, verifiedDrawable, null);
    } else {
        text = userInfo.username
        // Removes any icon left on this view by an earlier verified user.
        this.setCompoundDrawables(null, null, null, null);
    }
}
