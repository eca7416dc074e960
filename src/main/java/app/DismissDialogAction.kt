/*
 * No-argument action that dismisses the given TransactionDialog each time it is invoked.
 */
package app

internal class DismissDialogAction(private val dialog: TransactionDialog) : () -> Unit {
  public override fun invoke() {
    run()
  }

  public fun run() {
    dialog.dismiss()
  }
}
