/*
 * Centers an overlay image on a video by running a processing command, writes the result to a new
 * output file and reports the outcome through a DownloadCallback. Callers get an instance from
 * create(), chain the setters, which return the builder, and then call build(). build() checks the
 * input file, reports failures as IOExceptions and returns early. On a zero result code it scans
 * the output and hands it to the callback. On any other code it deletes the output. The callback
 * and overlay image must be set before build(), because some paths dereference them with !!.
 */
package o

import android.content.Context
import java.io.File
import java.io.IOException

class VideoOverlayBuilder private constructor(private val context: Context) {

    private var originalFile: File? = null
    private var overlayImage: File? = null
    private var outputPrefix: String = ""
    private var outputSuffix: String = ""
    private var callback: DownloadCallback? = null
    private var addToGallery: Boolean = false

    fun setOriginalFile(originalFiles: File) = apply { originalFile = originalFiles }
    fun setCallback(callback: DownloadCallback) = apply { this.callback = callback }
    fun setOutputPrefix(output: String) = apply { outputPrefix = output }
    fun setOutputSuffix(output: String) = apply { outputSuffix = output }
    fun setOverlayImage(image: File) = apply { overlayImage = image }
    fun setAddToGallery(value: Boolean) = apply { addToGallery = value }

    fun build() {
        val video = originalFile

        if (video == null || !video.exists()) {
            callback!!.onError(IOException("File not exists"))
            return
        }

        if (!video.canRead()) {
            callback!!.onError(IOException("Can't read the file. Missing permission?"))
            return
        }

        // The output file is created before processing, so a failed run has to delete it.
        val outputLocation = FileUtils.createOutputFile(outputPrefix, outputSuffix)
        val command = arrayOf(
            "-i",
            video.path,  // Video input
            "-i",
            overlayImage!!.path,  // Image to be overlaid
            "-filter_complex",
            "overlay=(W-w)/2:(H-h)/2",  // Center the image
            "-c:v",
            "libx264",  // Video codec
            "-preset",
            "ultrafast",  // For quick processing
            outputLocation.path
        )

        try {
            callback?.onStatus("Processing video")
            // A result code of 0 means success, and every other code is handled as a failure.
            VideoProcessor.execute(command) { _: Long, resultCode: Int ->
                if (resultCode == 0) {
                    FileUtils.scanFile(outputLocation.path, context)
                    callback?.onFileReady(
                        outputLocation,
                        MediaType.video(),
                        addToGallery
                    )
                    callback?.onComplete()
                } else {
                    // This removes a partial or empty output, so a failed run leaves no file
                    // behind.
                    if (outputLocation.exists()) {
                        outputLocation.delete()
                    }
                    callback?.onError(IOException("Video Processing failed!"))
                    AppLogger().log("trim", "onFailure message: ")
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown while starting the command reach the callback instead of the
            // caller.
            callback!!.onError(e)
        }
    }

    companion object {
        private val TAG = "TextOnVideo"
        fun create(context: Context) = VideoOverlayBuilder(context)
    }
}
