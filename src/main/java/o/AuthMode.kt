package o

/**
 * Authentication modes, each with a display tag.
 */
enum class AuthMode(val tag: String) {
    /**
     * The tag holds the display text; the constant name is not used for display.
     */
    LOGIN("Login"),
    REGISTER("Register"),
}
