package app

import androidx.activity.ComponentActivity

/**
 * Supplies the activity's default ViewModelProvider.Factory each time it is invoked.
 */
class ActivityFactoryGetter(private val activity: ComponentActivity) : LambdaBase(0),
    kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
