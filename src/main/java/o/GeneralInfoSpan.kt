/*
 * Clickable text span that opens baseUrl plus "/general-info" in a WebViewDialog, which the
 * dialog's child fragment manager hosts.
 */
package o

import android.text.style.ClickableSpan
import android.view.View

class GeneralInfoSpan(
    private val baseUrl: String,
    private val fragment: ChooseAvatarDialog
) : ClickableSpan() {

    override fun onClick(widget: View) {
        WebViewDialog.newInstance("$baseUrl/general-info")
            .show(fragment.childFragmentManager, WebViewDialog.TAG)
    }
}
