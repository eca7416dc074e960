package app

import android.content.Context
import android.content.Intent
import android.os.Bundle

/** The screen a push notification's payload opens (NotificationIntentFactory reads the payload). */
object PushIntentResolver {

    fun resolve(context: Context, bundle: Bundle): Intent? = NotificationIntentFactory.createIntentFromBundle(context, bundle)
}
