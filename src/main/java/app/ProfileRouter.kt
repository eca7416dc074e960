package app

import android.content.Context
import o.ProfileActivity
import o.SettingsRoute

/** The routes TermsLinkHandler hands on: by name ("Settings": the settings menu), and a user's profile. */
object ProfileRouter {
    fun onNavigationEvent(context: Context, route: String) = SettingsRoute.open(context, route)

    fun start(context: Context, args: ProfileArgs) =
        context.startActivity(ProfileActivity.newIntent(context, args.id, args.username, args.merchant))
}
