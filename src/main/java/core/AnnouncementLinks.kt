package core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import o.NetworkConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Opens an announcement's link in the app that handles it. */
fun openLink(linkUrl: String, context: Context) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** An announcement image's address on the configured server (a relative path resolves against it). */
fun resolveImageUrl(url: String): String =
    if (url.toHttpUrlOrNull() != null) NetworkConfig.rebase(url).toString() else NetworkConfig.apiUrl().resolve(url)?.toString() ?: url

fun hideView(view: View) {
    view.visibility = View.GONE
}
