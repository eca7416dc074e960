package o

import android.content.Context

/** What code outside the screens reads of the running app: its context and the logged-in session. */
object AppModule {
    object AppContextProvider {
        fun context(): Context? = ContextProvider.context

        fun session(): UserSession? = UserSession()
    }
}
