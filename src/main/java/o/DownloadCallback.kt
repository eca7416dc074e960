/*
 * Reports download status, each ready file with its type and cache flag, completion and errors.
 */
package o

import java.io.File

interface DownloadCallback {
    fun onStatus(message: String)
    fun onFileReady(file: File, type: String, isCached: Boolean)
    fun onComplete()
    fun onError(e: Exception)
}// end DownloadCallback
