/*
 * Supplies the activity's ViewModelStore as a no-argument function; the store is read from the
 * activity on each call, not at construction.
 */
package app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BalanceViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
  public override fun invoke(): ViewModelStore = viewModelStore()

  public fun viewModelStore(): ViewModelStore {
    val viewModelStore = activity.viewModelStore
    return viewModelStore
  }
}
