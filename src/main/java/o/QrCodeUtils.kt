/*
 * Renders text as a QR code bitmap with ZXing and offers UTF-8 Base64 helpers.
 * createQrCodeFromData Base64-encodes the data's string form and strips the whitespace that
 * Base64.DEFAULT leaves at the ends. It then hands the result to the width-and-height renderer,
 * which paints one pixel per matrix cell.
 */
package o

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

import java.nio.charset.StandardCharsets

object QrCodeUtils {


    fun createQrCode(size: Int, text: String): Bitmap {
        return createQrCode(size, size, text)
    }

    fun createQrCode(width: Int, height: Int, text: String): Bitmap {
        val qrCodeWriter = QRCodeWriter()
        var bitMatrix: BitMatrix? = null
        try {
            bitMatrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, width, height)
        } catch (e: WriterException) {
            e.printStackTrace()
        }

        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bmp.setHasAlpha(true)
        // Each pixel is black where the matrix cell is set and white otherwise, so every pixel is
        // opaque.
        for (x in 0 until width) {
            for (y in 0 until height) {
                bmp.setPixel(x, y, if (bitMatrix!!.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }

        return bmp
    }

    fun createQrCodeFromData(size: Int, data: Any): Bitmap {
        val base64 = encodeBase64(data.toString())
        var startIndex = 0
        var endIndex = base64.length - 1
        var isStartCharacterProcessed = false
        // Trims leading and trailing whitespace from the encoded text
        while (startIndex <= endIndex) {
            // Example: for "ab\n", start stays 0 because 'a' is visible. End then drops from 2 to
            // 1 on the newline and stops at 'b', giving "ab". Inner line breaks are kept.
            val charAtIndex = if (isStartCharacterProcessed) base64[endIndex] else base64[startIndex]
            val startProcessing = charAtIndex <= ' '
            if (!isStartCharacterProcessed) {
                if (!startProcessing) {
                    isStartCharacterProcessed = true
                } else {
                    startIndex++
                }
            } else {
                if (startProcessing) {
                    endIndex--
                } else {
                    break
                }
            }
        }

        return createQrCode(size, base64.subSequence(startIndex, endIndex + 1).toString())
    }

    fun encodeBase64(raw: Any): String {
        val data = try {
            raw.toString().toByteArray(StandardCharsets.UTF_8)
        } catch (t: Throwable) {
            // Any failure in the conversion yields an empty array, which encodes to an empty
            // string.
            ByteArray(0)
        }
        return Base64.encodeToString(data, Base64.DEFAULT)
    }

    fun decodeBase64(raw: String): String {
        return try {
            String(Base64.decode(raw, Base64.DEFAULT), StandardCharsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            String()
        }
    }
}
