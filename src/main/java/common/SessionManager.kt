package common

/**
 * The session holder the shop home releases when it is destroyed. It has no resource to free, and the
 * shop reads the signed-in user from the app's session each time (ShopModuleApp), so in this build it holds nothing.
 */
class SessionManager private constructor() {
    fun release() {}

    companion object {
        private val instance = SessionManager()

        fun getInstance() = instance
    }
}
