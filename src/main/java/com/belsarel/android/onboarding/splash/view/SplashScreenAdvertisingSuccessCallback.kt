/*
 * Logs the advertising ID reported on success under the splash activity's tag.
 */
package com.belsarel.android.onboarding.splash.view

import kotlin.jvm.functions.Function2
import o.AppLogger

internal object SplashScreenAdvertisingSuccessCallback :
    Function2<String, Boolean, Unit> {

    /**
     * The Boolean is accepted only to fit the two-argument callback shape and is never read.
     */
    override operator fun invoke(advertisingId: String, ignored: Boolean) {
        AppLogger.log(SplashScreenActivity.TAG, "initAdvertisingRepo onSuccess :: $advertisingId")
    }
}
