package o

/** A sign-up field's server validation: accepted, or refused with the server's message. */
sealed class ValidationState {
    data class Success(val valid: Boolean) : ValidationState()

    data class Error(val message: String? = null) : ValidationState()
}
