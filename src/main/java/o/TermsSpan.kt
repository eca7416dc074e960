/*
 * A clickable text span that appends the terms-of-use path to the given base URL and opens the
 * page in a web view dialog.
 */
package o

import android.text.style.ClickableSpan
import android.view.View

class TermsSpan internal constructor(private val url: String, private val f: androidx.fragment.app.Fragment) : ClickableSpan() {
    override fun onClick(v: View) {
        WebViewDialog
            .newInstance("$url/terms-of-use")
            .show(
                f.childFragmentManager,
                WebViewDialog.TAG
            )
    }
}
