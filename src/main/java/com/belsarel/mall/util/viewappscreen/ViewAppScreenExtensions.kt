/*
 * Reports a screen view to MallAnalyticsEvents, pairing an AppScreenTrackable with the caller's
 * runtime simple class name unless a name is passed in.
 */
package com.belsarel.mall.util.viewappscreen

import android.app.Activity
import androidx.fragment.app.Fragment
import com.belsarel.mall.util.MallAnalyticsEvents

fun Fragment.trackViewAppScreen(screen: AppScreenTrackable) {
    val className = this.javaClass.simpleName
    // requireContext() throws IllegalStateException when the fragment is not attached.
    MallAnalyticsEvents(requireContext()).trackAppViewScreen(screen = screen, className = className)
}

fun Activity.trackViewAppScreen(screen: AppScreenTrackable) {
    val className = this.javaClass.simpleName
    MallAnalyticsEvents(this).trackAppViewScreen(screen = screen, className = className)
}

fun Activity.trackViewAppScreen(
    screen: AppScreenTrackable,
    className: String
) {
    MallAnalyticsEvents(this).trackAppViewScreen(screen = screen, className = className)
}
