/*
 * Zero-argument provider that returns the activity's ViewModelStore. The store is looked up on
 * every invoke rather than held in a field of its own.
 */
package com.belsarel.mall.ui.billspayment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = this.activity.viewModelStore
        return viewModelStore
    }
}
