/*
 * Logs failures of the splash screen's advertising setup under the splash activity's log tag.
 */
package com.belsarel.android.onboarding.splash.view

import kotlin.jvm.functions.Function1
import o.AppLogger

internal object SplashScreenAdvertisingFailCallback :
    Function1<String, Unit> {

    override operator fun invoke(msg: String) {
        AppLogger.log(SplashScreenActivity.TAG, "initAdvertisingRepo onFail :: $msg")
    }
}
