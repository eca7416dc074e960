/*
 * A supplier that creates a new ViewState on every call.
 */
package o

internal object ViewStateFactory : () -> ViewState {
    override fun invoke() = ViewState()
}
