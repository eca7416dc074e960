/*
 * Formats Double and Float values with comma-grouped whole digits and a decimal suffix supplied by
 * the caller. It also checks whether any view returned by ViewGroupUtils.children for a ViewGroup
 * is a PlaqueView.
 */
package util

import android.view.ViewGroup
import com.belsarel.ultrarate.widget.plaque.PlaqueView
import java.text.DecimalFormat

fun Double.formatDouble(decimalFormat: String): String {
    // With ".00" this gives "###,###,##0.00", so 1234567.5 formats as "1,234,567.50" in a locale
    // with a comma separator.
    val s = "###" + ',' + "###" + ',' + "##0" + decimalFormat
    val df = DecimalFormat(s)
    return df.format(this.toString().toDouble())
}

fun Float.formatFloat(decimalFormat: String): String {
    val s = "###" + ',' + "###" + ',' + "##0" + decimalFormat
    val df = DecimalFormat(s)
    // The Float goes through its shortest string form before widening, so 0.1f formats as 0.1 and
    // not 0.10000000149.
    return df.format(this.toString().toDouble())
}

fun ViewGroup.containsPlaqueView(): Boolean {
    val views = ViewGroupUtils.children(this)
    for (v in views) {
        if (v is PlaqueView) {
            return true
        }
    }
    return false
}
