/*
 * Passes deep link requests unchanged to one Firebase Dynamic Links builder, which it creates and
 * owns.
 */
package com.belsarel.mall.core.util

import android.net.Uri

class DeepLinkingFacade {

    private val firebaseDynamicLink = FirebaseDynamicLink()

    fun createDeepLink(urlString: String, onSuccess: ((Uri?) -> Unit)? = null, onFailure: ((String) -> Unit)? = null) {
        firebaseDynamicLink.createDeepLink(urlString, onSuccess, onFailure)
    }
}
