/*
 * Logs a failed category page request and posts a loading state that hides the matching loading
 * indicator.
 */
package com.belsarel.service.repository.profile

import o.AppLogger
import o.LoadingState
import kotlin.jvm.internal.Lambda

internal class MakeApiCallErrorHandler(private val source: ProfilePostCategoryDataSource, private val page: Long) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppLogger.logError(ProfilePostCategoryDataSource.TAG, "error: ${e.localizedMessage}", e)
        // A page equal to startingPage hides the first-loading indicator, and any other page hides
        // the regular one.
        source.loadingState.postValue(when(page) {
            source.startingPage -> LoadingState.HIDE_FIRST_LOADING
            else -> LoadingState.HIDE_LOADING
        })
    }
}
