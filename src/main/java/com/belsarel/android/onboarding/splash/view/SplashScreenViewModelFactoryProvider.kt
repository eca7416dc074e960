/*
 * Supplies the activity's default ViewModelProvider.Factory on demand. The factory is read from
 * the activity only when invoke is called, not when this provider is built.
 */
package com.belsarel.android.onboarding.splash.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class SplashScreenViewModelFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override operator fun invoke() = activity.defaultViewModelProviderFactory
}
