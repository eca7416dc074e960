/*
 * When invoked, runs the given completion callback first, then tells the splash activity to
 * proceed with a null argument.
 */
package com.belsarel.android.onboarding.splash.view

import kotlin.jvm.functions.Function0

class SplashScreenPostMessageCallback(
    private val onDone: Function0<Unit>,
    private val activity: SplashScreenActivity
) : Function0<Unit> {

    override operator fun invoke() {
        onDone()
        activity.proceed(null)
    }
}
