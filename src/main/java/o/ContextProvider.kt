package o

import android.content.Context
import com.belsarel.lib.base.LykaBaseApplication

/** The application's context for code outside a screen (the campaign pop-up flags, the screen width). */
object ContextProvider {
    @JvmStatic
    val context: Context
        get() = LykaBaseApplication.getInstance()
}
