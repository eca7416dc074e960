/*
 * Function object that returns the activity's ViewModelStore, looked up from the activity each
 * time it is invoked.
 */
package com.belsarel.mall.ui.shipment_delivered

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
