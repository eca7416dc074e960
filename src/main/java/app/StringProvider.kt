package app

import androidx.annotation.StringRes
import com.belsarel.lib.base.LykaBaseApplication

/**
 * App strings for classes that hold no context, such as view models.
 */
object StringProvider {

    fun get(@StringRes id: Int): String = LykaBaseApplication.instance.getString(id)
}
