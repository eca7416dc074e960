package o

/** The running app's current state as the profile helpers read it: the signed-in session. */
object AppEnvironment {
    val current: UserSession
        get() = UserSession()
}
