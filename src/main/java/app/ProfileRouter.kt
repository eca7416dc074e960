package app

import android.content.Context
import o.SettingsRoute

/** The routes TermsLinkHandler hands on by name ("Settings": the settings menu). */
object ProfileRouter {
    fun onNavigationEvent(context: Context, route: String) = SettingsRoute.open(context, route)
}
