/*
 * Shows a dialog that cannot be cancelled and offers two choices. The later button notifies the
 * listener and dismisses. The download button opens this app's own store listing and dismisses.
 * The listing is tried first through a market URI, and the web store address is used if nothing
 * handles that URI.
 */
package o

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.belsarel.R
import kotlinx.android.synthetic.main.dialog_version_control.*

class VersionControlDialog : BaseDialog() {

    interface OnActionListener{
        fun onAction()
    }

    private var isBusy = false
    private var listener : OnActionListener? = null

    companion object{
        val TAG = VersionControlDialog::class.java.simpleName
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        // Back presses and outside taps cannot close it, so only the two buttons end the dialog.
        setCancelable(false)
        setupButtons()
    }

    private fun setupButtons(){
        laterBTN.isEnabled = !isBusy

        with(laterBTN) {
            isSingleClick {
                listener?.onAction()
                dismiss()
            }
        }

        with(downloadBTN) {
            isSingleClick {
                openMarket()
                dismiss()
            }
        }
    }

    private fun openMarket(){
        val uri: Uri = Uri.parse("market://details?id=" + requireContext().packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // The store opens in a separate document task and is not kept in the history stack.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            startActivityForResult(goToMarket, 800)
        } catch (e: ActivityNotFoundException) {
            startActivityForResult(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "http://play.google.com/store/apps/details?id="
                                + requireContext().packageName
                    )
                ), 800
            )
        }
    }

    override fun getGravity() = 17

    override fun getLayoutId() = R.layout.dialog_version_control

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
