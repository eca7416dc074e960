package lib

import android.view.View
import common.setDebouncedClickListener

/** The click helper under the name the shop's return screen calls: one run per burst of taps. */
fun View.setOnSingleClickListener(block: () -> Unit) = setDebouncedClickListener(block = block)
