/*
 * No-argument factory that returns a new TransactionHistoryAdapter on every call; nothing is
 * cached.
 */
package app

internal object HistoryAdapterInitializer : () -> TransactionHistoryAdapter {
  public override fun invoke(): TransactionHistoryAdapter = create()

  public fun create(): TransactionHistoryAdapter {
    return TransactionHistoryAdapter()
  }
}
