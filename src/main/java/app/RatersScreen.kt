package app

import com.belsarel.core_lib.model.User

/** The raters sheet's listener for PostRatersViewModel's pages: success, whether it is a new list, the raters. */
object RatersScreen {
    var onRatersLoaded: ((Boolean, Boolean, List<User>) -> Unit)? = null

    fun setLikersListener(listener: (Boolean, Boolean, List<User>) -> Unit) {
        onRatersLoaded = listener
    }
}

typealias AppSettingsWrapper = o.AppSettingsWrapper

/** The chat and post handlers CoreLib.initialize takes (no caller registers any, and no member is read). */
interface ChatHandler

interface PostHandler
