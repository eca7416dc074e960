package o

/**
 * A settings screen's request state: loading, done, or failed with the error.
 */
sealed class UiState {
    object Loading : UiState()
    object Success : UiState()
    data class Error(val throwable: Throwable) : UiState()
}
