package com.belsarel.start

import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.NewRegistrationActivity
import com.belsarel.R
import o.ForgotPasswordActivity
import o.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The walk from the start by touch, on a phone of 360 by 740 dp with native graphics. The launcher stops at its hidden
 * lookup (SplashTest), so the walk begins on the sign-in screen the splash opens: each control its code uses has room, lies
 * on the screen, and a touch at its middle reaches it. The reset and the sign-up it opens stop at their own lookups (LoginTest).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {

    @Test
    fun theSignInControlsLieOnTheScreenAndATouchReachesEach() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val screen = activity.window.decorView
        fun touch(id: Int): View {
            val view = activity.findViewById<View>(id)
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val name = activity.resources.getResourceEntryName(id)
            assertTrue("$name is ${view.width}x${view.height} px", view.width > 0 && view.height > 0)
            assertTrue("$name lies off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= screen.width && at[1] + view.height <= screen.height)
            val x = at[0] + view.width / 2f
            val y = at[1] + view.height / 2f
            val time = SystemClock.uptimeMillis()
            screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
            return view
        }

        assertTrue(touch(R.id.accountET).isFocused)
        assertTrue(touch(R.id.passwordET).isFocused)
        touch(R.id.loginBTN)
        val error = activity.findViewById<TextView>(R.id.loginErrorTV)
        assertEquals(activity.getString(R.string.onboarding_login_empty_fields), error.text.toString())
        assertTrue(error.isShown && error.height > 0)
        touch(R.id.forgotPasswordTV)
        assertEquals(ForgotPasswordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        touch(R.id.signUpTV)
        assertEquals(NewRegistrationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
