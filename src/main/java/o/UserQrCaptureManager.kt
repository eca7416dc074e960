/*
 * Ends a QR scan by returning the standard scan result intent with an added "userName" extra,
 * looked up from the scanned text through UserQrProvider. It then finishes the activity with
 * RESULT_OK.
 */
package o

import android.app.Activity
import android.content.Intent
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

internal class UserQrCaptureManager(
    private val activity: Activity,
    decoratedBarcodeView: DecoratedBarcodeView,
    private val userQRCode: UserQrProvider
) :
    CaptureManager(activity, decoratedBarcodeView) {

    override fun returnResult(rawResult: BarcodeResult?) {
        val intent: Intent = CaptureManager.resultIntent(rawResult, null)
        intent.putExtra(
            "userName",
            userQRCode.getUserByQr(rawResult?.text.orEmpty())
        )
        activity.setResult(Activity.RESULT_OK, intent)
        closeAndFinish()
    }

    companion object

}
