package app

import android.app.Activity
import android.view.View
import o.AnalyticsTracker
import o.doOnClick

/** Runs block on each click of the view. */
fun View.setOnClickAction(block: () -> Unit) = doOnClick(block)

/** The activity's screen was shown. */
fun trackScreen(activity: Activity, screen: Screen) = AnalyticsTracker.trackScreen(activity.javaClass.simpleName, screen.name)
