/*
 * Zero-argument provider that returns the activity's default ViewModelProvider.Factory. The
 * factory is read from the activity each time invoke runs, not captured when this object is built.
 */
package com.belsarel.mall.ui.billspayment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(private val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}
