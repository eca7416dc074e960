package o

/** The account of the logged-in user, if any (SessionManager's current session). */
object AccountStore {

    fun getAccount(): UserSession? = SessionManager.currentSession()

    fun current(): UserSession? = getAccount()
}
