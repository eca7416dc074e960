/*
 * Exposes a ComponentActivity's ViewModelStore as a zero-argument function, reading the store from
 * the activity on every call.
 */
package app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0),
    kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
