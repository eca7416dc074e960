package util

import android.view.View
import android.view.ViewGroup

object ViewGroupUtils {
    /** A view group's direct children, in order. */
    fun children(group: ViewGroup): List<View> = (0 until group.childCount).map { group.getChildAt(it) }
}
