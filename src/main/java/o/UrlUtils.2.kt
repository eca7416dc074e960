package o

import android.content.Context
import android.net.Uri

/**
 * 160 dpi is the baseline density. For example, 10 at 480 dpi gives 10 * 480 / 160 = 30. Integer
 * division truncates, so 1 at 200 dpi gives 1.
 */
fun scaleForDensity(i: Int, context: Context): Int = i * context.resources.displayMetrics.densityDpi / 160

/**
 * Only the scheme is replaced. Host, path and query are kept as parsed.
 */
fun String.toHttps(): String = Uri.parse(this).buildUpon().scheme("https").toString()
