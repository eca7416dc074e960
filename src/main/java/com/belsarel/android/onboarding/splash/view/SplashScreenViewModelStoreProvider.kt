/*
 * Supplies the activity's ViewModelStore on demand, so view models obtained through it are scoped
 * to that activity.
 */
package com.belsarel.android.onboarding.splash.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class SplashScreenViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {

    override operator fun invoke() = activity.viewModelStore
}
