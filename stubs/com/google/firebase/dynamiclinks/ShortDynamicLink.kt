// Stand-in for Firebase Dynamic Links (not served by the registry; no link service here): a link is built in its long form, on the given domain.
package com.google.firebase.dynamiclinks

import android.net.Uri

class ShortDynamicLink internal constructor(val shortLink: Uri?) {
    enum class Suffix { SHORT, UNGUESSABLE }
}

class DynamicLink {
    class Builder internal constructor() {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        internal val parameters = linkedMapOf<String, String>()

        /** The long link: the domain with the target and the platform parameters as query. */
        internal fun build(): Uri {
            val builder = Uri.parse(domainUriPrefix ?: "").buildUpon().appendQueryParameter("link", link?.toString())
            parameters.forEach { (k, v) -> builder.appendQueryParameter(k, v) }
            return builder.build()
        }
    }

    class AndroidParameters {
        class Builder internal constructor()
    }

    class IosParameters {
        class Builder internal constructor(val bundleId: String)
    }
}

class FirebaseDynamicLinks internal constructor()
