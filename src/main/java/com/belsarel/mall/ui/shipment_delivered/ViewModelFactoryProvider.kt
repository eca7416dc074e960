/*
 * Function object that returns the activity's default ViewModelProvider.Factory, read afresh from
 * the activity on each call.
 */
package com.belsarel.mall.ui.shipment_delivered

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider (private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
