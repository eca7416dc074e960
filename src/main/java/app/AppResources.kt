/*
 * Reads strings and display metrics through the application context, so callers never need to pass
 * a Context.
 */
package app

import android.content.Context
import android.content.res.Resources
import com.belsarel.lib.base.LykaBaseApplication

object AppResources {
  fun context(): Context = LykaBaseApplication.appContext()

  fun resources(): Resources = context().resources

  fun getString(resId: Int): String = resources().getString(resId)

  /**
   * Adds 0.5 before truncating to round to the nearest pixel: 10dp at density 2.75 gives 27.5 +
   * 0.5 = 28px.
   */
  fun dpToPx(dp: Int): Int = (dp * resources().displayMetrics.density + 0.5f).toInt()

  fun screenWidth(): Int = resources().displayMetrics.widthPixels
}
