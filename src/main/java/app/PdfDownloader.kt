package app

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import o.NetworkConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads the wallet QR's PDF into the Downloads folder under [fileName] through the app's client, then tells the
 * listener on the main thread (open: whether the file is to be shared).
 */
class PdfDownloader private constructor(private val context: Context, private val fileName: String, private var listener: Listener?) {

    interface Listener {
        fun onDownloadComplete(fileName: String, open: Boolean)
    }

    private var call: Call? = null

    fun download(url: String, isDownload: Boolean) {
        call = NetworkConfig.httpClient(withAuthenticator = false).newCall(Request.Builder().url(url).build()).also {
            it.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    AppLogger.log(TAG, "download failed: ${e.message}", e)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use { reply ->
                        val body = reply.body
                        if (!reply.isSuccessful || body == null) {
                            AppLogger.log(TAG, "download failed: ${reply.code}")
                            return
                        }
                        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
                        file.parentFile?.mkdirs()
                        body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                    }
                    Handler(Looper.getMainLooper()).post { listener?.onDownloadComplete(fileName, isDownload) }
                }
            })
        }
    }

    fun release() {
        call?.cancel()
        listener = null
    }

    companion object {
        private const val TAG = "PdfDownloader"

        fun create(context: Context, fileName: String, listener: Listener): PdfDownloader = PdfDownloader(context, fileName, listener)
    }
}
