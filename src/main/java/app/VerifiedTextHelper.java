/*
 * Builds a SpannableString of the given text with a verified icon at the end when the flag is set,
 * sized from a height in the given unit.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import androidx.core.app.ActivityCompat;

import com.belsarel.R;

public class VerifiedTextHelper {

    public static SpannableString createVerifiedText(Context context, String text, boolean isVerified, int height) {
        // Shorter form: the height is in sp and the non-white icon is used.
        return createVerifiedText(context, text, isVerified, height, TypedValue.COMPLEX_UNIT_SP, false);
    }

    public static SpannableString createVerifiedText(Context context, String text, boolean isVerified, int height, int unit, boolean isWhiteIcon) {
        SpannableString spannableString;
        if (isVerified) {
            // Three spaces are appended and the icon replaces only the last one, leaving two
            // spaces as a gap. Example: "Ann" becomes "Ann   " with the icon on index 5 to 6.
            text += "   ";
            spannableString = new SpannableString(text);
            Drawable drawable = ActivityCompat.getDrawable(context, isWhiteIcon ? R.drawable.icon_verified_user_white : R.drawable.icon_verified_user);
            // Converts the height to pixels: 14 sp with a font scale giving 2 px per sp yields a
            // 28 px square.
            int size = (int) TypedValue.applyDimension(unit, height, context.getResources().getDisplayMetrics());
            drawable.setBounds(0, 0, size, size);
            // ALIGN_BASELINE puts the icon's bottom on the text baseline.
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            spannableString.setSpan(imageSpan, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(text);
        }
        return spannableString;
    }

}
