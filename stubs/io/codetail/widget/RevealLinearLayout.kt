// Stand-in for codetail's CircularReveal (not served by the registry): its reveal container, a plain LinearLayout (Android's own circular reveal does the work).
package io.codetail.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class RevealLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
