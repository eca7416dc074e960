/*
 * Downloads one URL to a file on a background thread and reports progress and outcome through a
 * DownloaderCallback. doInBackground streams the body into downloadPath/fileName in 1 KB chunks
 * and publishes a percentage after each chunk. AsyncTask hands those percentages to
 * onProgressUpdate, and the return value to onPostExecute, on the main thread. A null result maps
 * to onError and any other result to onComplete.
 */
package com.belsarel.mall.util

import android.os.AsyncTask
import com.instabug.apm.networkinterception.URLConnectionHandler
import lib.Logger
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class FileDownloader(private val downloadCallback: DownloaderCallback, private val downloadPath:String, private val fileName:String) : AsyncTask<String, String, String>() {

    /**
     * Only the first URL argument is used.
     */
    override fun doInBackground(vararg f_url: String?): String? {
       
        var count: Int
        try {
            val url = URL(f_url[0])
            val connection = URLConnectionHandler.openConnection(url)
            connection.connect()
            // Size from the response's content length, used as the denominator of the percentage.
            val lengthOfFile = connection.contentLength

            val input = BufferedInputStream(url.openStream(), 8192)
            val directory = File(downloadPath)
            directory.mkdir()
            val output = FileOutputStream("$downloadPath/$fileName")

            val data = ByteArray(1024)
            var total: Long = 0

            do {
                count = input.read(data)
                if (count == -1) {
                    break
                }
                total += count
                // Percent done so far, e.g. 4096 of 8192 bytes gives 50. It is sent as a string to
                // match the AsyncTask progress type.
                publishProgress(""+(total*100 / lengthOfFile).toInt())

                output.write(data, 0, count)

            } while (true)

            output.flush()
            output.close()
            input.close()

        } catch (e: Exception) {
            Logger.error("FileDownloader", "Error: ${e.message}", e)
            // A null result tells onPostExecute that the download failed.
            return null
        }

        // A non-null result is what marks success; its content is ignored.
        return ""
    }


    override fun onProgressUpdate(vararg progress: String?) {
        super.onProgressUpdate(*progress)
        val prog = progress[0]
        // Converts the published string back to the integer percentage.
        downloadCallback.progress(prog!!.toInt())
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)
        if (result == null) downloadCallback.onError() else downloadCallback.onComplete()
    }

    /**
     * onError is reached through cancellation and, from onPostExecute, through download errors.
     */
    override fun onCancelled() {
        super.onCancelled()

        downloadCallback.onError()
    }
}
