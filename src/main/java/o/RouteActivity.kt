package o

import android.content.Context
import android.content.Intent
import com.belsarel.android.onboarding.splash.view.SplashScreenActivity

/** Starts the app over from the splash, in a new task, with the reason (e.g. "LOG_OUT_REQUEST"). */
object RouteActivity {

    const val EXTRA_REASON = "reason"

    fun start(context: Context, reason: String) {
        context.startActivity(
            Intent(context, SplashScreenActivity::class.java)
                .putExtra(EXTRA_REASON, reason)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
