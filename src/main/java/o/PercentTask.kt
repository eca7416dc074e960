/*
 * A ValueTask that calls percent with its value in the handle's context, but only after
 * super.remove succeeds; if removal fails, the callback is skipped.
 */
package o

class PercentTask<E> constructor(
  value: E,
  id: ResumeHandle<Unit>,
  percent: (E) -> Unit
) : ValueTask<E>(value, id) {
  @JvmField
  val percent: (E) -> Unit
  override fun remove(): Boolean {
    return if (!super.remove()) {
      false
    } else {
      onRemoved()
      true
    }
  }

  override fun onRemoved() {
    CallbackInvoker.invokeWithContext(percent, value, handle.context)
  }

  init {
    this.percent = percent
  }
}
