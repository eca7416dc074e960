package app

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment

/**
 * Saves a file from a URL into the public Downloads folder through the system's DownloadManager and tells the listener
 * when that download ends (the e-wallet's payment QR).
 */
class FileDownloader private constructor(
    private val context: Context,
    private val fileName: String,
    private var listener: DownloadListener?
) {

    interface DownloadListener {
        fun onDownloadComplete(fileName: String, success: Boolean)
    }

    private var downloadId = -1L

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(receiverContext: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (id != downloadId) return
            val query = DownloadManager.Query().setFilterById(id)
            val success = receiverContext.getSystemService(DownloadManager::class.java).query(query).use {
                it.moveToFirst() && it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
            }
            listener?.onDownloadComplete(fileName, success)
        }
    }

    init {
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        else context.registerReceiver(receiver, filter)
    }

    fun download(url: String, mimeType: String) {
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        downloadId = context.getSystemService(DownloadManager::class.java).enqueue(request)
    }

    fun release() {
        listener = null
        context.unregisterReceiver(receiver)
    }

    companion object {
        fun create(context: Context, fileName: String, listener: DownloadListener) =
            FileDownloader(context.applicationContext, fileName, listener)
    }
}
