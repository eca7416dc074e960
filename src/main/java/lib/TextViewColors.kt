package lib

import android.widget.TextView

/** Sets the text colour (a resolved colour int, not a resource id). */
fun TextView.changeTextColor(color: Int) = setTextColor(color)
