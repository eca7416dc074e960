// Stand-in for the Firebase Dynamic Links Kotlin builders (not served by the registry).
package com.google.firebase.dynamiclinks.ktx

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

private val links = FirebaseDynamicLinks()

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = links

fun FirebaseDynamicLinks.shortLinkAsync(suffix: ShortDynamicLink.Suffix, init: DynamicLink.Builder.() -> Unit): Task<ShortDynamicLink> =
    Tasks.forResult(ShortDynamicLink(DynamicLink.Builder().apply(init).build()))

fun DynamicLink.Builder.androidParameters(init: DynamicLink.AndroidParameters.Builder.() -> Unit) {
    DynamicLink.AndroidParameters.Builder().init()
}

fun DynamicLink.Builder.iosParameters(bundleId: String, init: DynamicLink.IosParameters.Builder.() -> Unit) {
    DynamicLink.IosParameters.Builder(bundleId).init()
    parameters["ibi"] = bundleId
}
