package o

import java.text.DecimalFormat

fun Number.formatWithGrouping(): String {
    val formatter = DecimalFormat("#,###,###")
    // Goes through Double, so fractions are rounded HALF_EVEN (1234.5 gives "1,234"), and Longs
    // above 2^53 lose precision.
    return formatter.format(this.toString().toDouble())
}
