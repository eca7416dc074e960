package app

/**
 * Callback placeholder for actions that must do nothing.
 */
internal object NoOpAction : () -> Unit {
  public override fun invoke() {
    noOp()
  }

  public fun noOp() {
  }
}
