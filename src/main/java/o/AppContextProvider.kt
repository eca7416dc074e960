package o

import android.content.Context
import com.belsarel.lib.base.LykaBaseApplication

/** The application's context for preferences read outside a screen (the campaign pop-up flags). */
object AppContextProvider {
    val context: Context?
        get() = LykaBaseApplication.getInstance()
}
