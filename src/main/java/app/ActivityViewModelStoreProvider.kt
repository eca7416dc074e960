/*
 * Exposes a ComponentActivity's default ViewModelProvider.Factory as a zero-argument function,
 * reading the factory from the activity property on every invocation.
 */
package app

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

class ActivityFactoryProvider(private val activity: ComponentActivity) : Lambda<androidx.lifecycle.ViewModelProvider.Factory>(0),
    kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
