package o

import androidx.annotation.StringRes

/** The app's strings for code without a context (view models): read through the context CommonsLib holds. */
object ResourceStrings {
    fun get(@StringRes id: Int): String = CommonsLib.context!!.getString(id)
}
