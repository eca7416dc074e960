package com.belsarel.android.wallet.ui.card.viewmodel

import o.ApiResult

/** The answer's body, as the card payment's view model reads it. */
val <T> ApiResult<T>.body: T? get() = body()
