package o

import android.content.Context
import android.content.Intent

/*
 * The profile screens' routes by name. "Settings" opens the settings menu (SettingsActivity);
 * the profile's own routes are added with their screens.
 */

object ExternalNavigator {
    fun openSettings(context: Context, route: String) = SettingsRoute.open(context, route)
}

object RouteNavigator {
    fun open(context: Context, route: String) = SettingsRoute.open(context, route)
}

object SettingsRoute {
    const val SETTINGS = "Settings"

    fun open(context: Context, route: String) {
        if (route == SETTINGS) context.startActivity(Intent(context, SettingsActivity::class.java))
    }
}
