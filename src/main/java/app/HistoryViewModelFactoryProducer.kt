/*
 * Supplies the activity's default ViewModel factory as a no-argument function, for use wherever a
 * factory-producer lambda is expected.
 */
package app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class HistoryViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
  public override fun invoke(): ViewModelProvider.Factory = factory()

  public fun factory(): ViewModelProvider.Factory {
    val default = activity.defaultViewModelProviderFactory
    return default
  }
}
