package app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModelStore each time it is invoked, without caching it.
 */
class ActivityViewModelStoreGetter(private val activity: ComponentActivity) : LambdaBase(0),
    kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
