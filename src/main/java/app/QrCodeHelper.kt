/*
 * Draws the Base64 form of any value's string as a square QR bitmap and decodes Base64 back to
 * UTF-8 text. An encode failure gives an all-white bitmap of the requested size instead of an
 * exception.
 */
package app

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import java.nio.charset.StandardCharsets

class QrCodeHelper {
    @Suppress("SameParameterValue")
    fun generateQrCode(size: Int, data: Any): Bitmap {
        var bitMatrix: BitMatrix?
        try {
            bitMatrix = QRCodeWriter().encode(
                encodeBase64(data.toString()).trim { it <= ' ' },
                BarcodeFormat.QR_CODE,
                size,
                size
            )
        } catch (e: WriterException) {
            e.printStackTrace()
            bitMatrix = null
        }

        val imageBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        imageBitmap.setHasAlpha(true)

        // Sets one pixel per call, with j as x and k as y; a size of 256 makes 65,536 setPixel
        // calls.
        for (j in 0 until size) {
            for (k in 0 until size) {
                imageBitmap.setPixel(j, k, if (bitMatrix != null && bitMatrix[j, k]) Color.BLACK else Color.WHITE)
            }
        }
        return imageBitmap
    }

    private fun encodeBase64(o1: Any): String {
        return try {
            Base64.encodeToString(o1.toString().toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
        } catch (e: Throwable) {
            Base64.encodeToString("".encodeToByteArray(), Base64.DEFAULT)
        }
    }

    fun decodeBase64(raw: String): String {
        return try {
            val data: ByteArray = Base64.decode(raw, Base64.DEFAULT)
            // Malformed Base64 is caught below and returns an empty string.
            String(data, StandardCharsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            ""
        }
    }
}
