package common

import android.content.Context

/** The share screen's navigator: "home" opens the main screen anew; start begins the app again with a reason ("LOG_OUT_REQUEST"). */
object Navigator {
    fun open(context: Context, screen: String) = o.ScreenRouter.start(context, screen)

    fun start(context: Context, reason: String) = o.RouteActivity.start(context, reason)
}

/**
 * Called first in the share screen's set-up. The screen's views need nothing before they are set up, so it does nothing.
 */
object ViewInitializer {
    fun initialize() {}
}
