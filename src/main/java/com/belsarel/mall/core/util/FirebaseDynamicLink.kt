/*
 * Builds a short Firebase Dynamic Link for a URL under a fixed domain prefix, with Android and iOS
 * parameters. The request is asynchronous: createDeepLink returns at once, and later passes the
 * short Uri, or the failure's message, to whichever optional callback was given.
 */
package com.belsarel.mall.core.util

import android.net.Uri
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase

class FirebaseDynamicLink : DeepLink {

    companion object {
        private const val DOMAIN_URL_PREFIX = "https://app-links.example"
        private const val ANDROID_PACKAGE_NAME = "com.belsarel"
        private const val iOS_BUNDLE_ID_PROD = "com.belsarel.ios"
        private const val iOS_BUNDLE_ID_ALPHA = "com.belsarel.alpha"
    }

    override fun createDeepLink(urlString: String, onSuccess: ((Uri?) -> Unit)?, onFailure: ((String) -> Unit)?) {
        Firebase.dynamicLinks.shortLinkAsync(ShortDynamicLink.Suffix.SHORT) {
            link = Uri.parse(urlString)
            domainUriPrefix = DOMAIN_URL_PREFIX
            // The empty block keeps the no-argument builder, which uses the running app's package
            // name.
            androidParameters { }
            iosParameters(iOS_BUNDLE_ID_ALPHA) { }
        }.addOnSuccessListener { onSuccess?.invoke(it.shortLink) }
            .addOnFailureListener { onFailure?.invoke(it.localizedMessage) }
    }
}
