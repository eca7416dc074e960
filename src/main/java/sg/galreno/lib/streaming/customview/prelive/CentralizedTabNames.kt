package sg.galreno.lib.streaming.customview.prelive

import android.view.View

// CentralizedTabLayout's members under the names the pre-live screen calls.

fun CentralizedTabLayout.setOnTabChanged(listener: (Int) -> Unit) {
    onTabChanged = listener
}

/** Scrolls [tab] (at [position]) to the strip's centre without animation. */
fun CentralizedTabLayout.centerTab(tab: View, position: Int) = tab.scrollTabToCenter(position)
