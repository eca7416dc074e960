package common

/** The signed-in session (util.Session): null when nobody is signed in. */
object Session {
    val current get() = util.Session.shared.current()
}
