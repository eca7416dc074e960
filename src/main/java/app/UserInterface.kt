package app

import o.SessionManager

/** The signed-in session as the QR screen reaches it: UserInterface.shared.currentSession(). */
object UserInterface {
    val shared: SessionManager.Holder
        get() = SessionManager.Holder
}
