/*
 * Starts the splash activity's view model when invoked, reading viewModel at call time.
 */
package com.belsarel.android.onboarding.splash.view

import kotlin.jvm.functions.Function0

class SplashScreenExtraCallback(private val activity: SplashScreenActivity) :
    Function0<Unit> {

    override operator fun invoke() {
        activity.viewModel.start()
    }
}
