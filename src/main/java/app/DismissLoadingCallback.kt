/*
 * Boolean callback that dismisses LoadingDialog whatever value it receives.
 */
package app

internal object DismissLoadingCallback : (Boolean) -> Unit {
  public override fun invoke(p1: Boolean) {
    onResult(p1)
  }

  public fun onResult(it: Boolean) {
    LoadingDialog.dismiss()
  }
}
