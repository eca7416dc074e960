/*
 * Turns an uncaught exception in a coroutine into an error state on the settings view model, so a
 * failed coroutine shows up as `UiState.Error` instead of crashing.
 */
package com.belsarel.android.settings.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

import o.UiState

class CoroutineErrorHandler(
    key: CoroutineContext.Key<*>,
    private val model: SettingsViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.stateLive.value = UiState.Error(exception)
    }
}
