package session

import com.belsarel.commons.model.UserInfo
import o.PreferencesStore

/**
 * The mall's view of the signed-in session (ShopModuleApp reads the user's id, username and phone from it): the user
 * the app keeps in PreferencesStore, or no session while nobody is logged in.
 */
class SessionModule {

    class Session(val userInfo: UserInfo?)

    class SessionManager {
        companion object {
            fun getCurrentSession(): Session? =
                if (PreferencesStore.hasAccessToken()) Session(PreferencesStore.readUserInfo()) else null
        }
    }
}
