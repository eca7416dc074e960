package app

import android.app.Activity
import android.content.Intent

import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * The camera scanner of the QR screen (zxing's CaptureManager). A user's QR holds their username
 * in Base64 (QrCodeHelper draws it), so a scan is returned to the caller already decoded, under
 * "userName", the extra the profile's Follow Me result (1200) reads.
 */
class BarcodeHandler(
    private val activity: Activity,
    barcodeView: DecoratedBarcodeView,
    private val qrCodeHelper: QrCodeHelper
) : CaptureManager(activity, barcodeView) {

    override fun returnResult(rawResult: BarcodeResult) {
        val intent = CaptureManager.resultIntent(rawResult, null)
        intent.putExtra(USER_NAME, qrCodeHelper.decodeBase64(rawResult.text ?: ""))
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    private companion object {
        const val USER_NAME = "userName"
    }
}
