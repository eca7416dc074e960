package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/*
 * The profile screens' routes by name. "Settings" opens the settings menu (SettingsActivity);
 * the account editors' steps open the account screen on that step.
 */

object ExternalNavigator {
    fun openSettings(context: Context, route: String) = SettingsRoute.open(context, route)

    fun openPicker(context: Context, step: String, extras: Bundle = Bundle()) = SettingsRoute.openStep(context, step, extras)
}

object RouteNavigator {
    fun open(context: Context, route: String) = SettingsRoute.open(context, route)

    fun openEditor(context: Context, step: String) = SettingsRoute.openStep(context, step, Bundle())

    fun openWithBundle(context: Context, step: String, extras: Bundle) = SettingsRoute.openStep(context, step, extras)
}

object SettingsRoute {
    const val SETTINGS = "Settings"

    fun open(context: Context, route: String) {
        if (route == SETTINGS) context.startActivity(Intent(context, SettingsActivity::class.java))
    }

    /** The account screen on one of its steps ("gender", "email", "phone", "birthday", "location"), answering 1005. */
    fun openStep(context: Context, step: String, extras: Bundle) {
        val intent = Intent(context, AccountActivity::class.java).putExtras(extras).putExtra("value", step)
        if (context is Activity) context.startActivityForResult(intent, 1005) else context.startActivity(intent)
    }
}
