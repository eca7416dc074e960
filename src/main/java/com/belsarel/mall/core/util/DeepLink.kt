/*
 * Contract for building a deep link Uri and reporting it through optional callbacks.
 */
package com.belsarel.mall.core.util

import android.net.Uri

interface DeepLink {
    fun createDeepLink(
        urlString: String,
        onSuccess: ((Uri?) -> Unit)? = null,
        onFailure: ((String) -> Unit)? = null
    )
}
