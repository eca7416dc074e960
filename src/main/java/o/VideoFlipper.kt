package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.marvhong.videoeffect.FillMode
import com.marvhong.videoeffect.composer.Mp4Composer
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Either mirrors a recording horizontally or, for clips shorter than minimumVideoLength, saves a
 * single frame as a JPEG.
 */
class VideoFlipper(
    private val context: Context,
    private val minimumVideoLength: Int
) {

    fun process(video: File, isFlipped: Boolean): Single<File> {
        val videoDuration = videoDuration(video, context)
        // A missing file or unreadable duration counts as 0, which is below any positive minimum
        // and therefore takes the frame path.
        return if (videoDuration < minimumVideoLength) {
            saveFrame(video, isFlipped)
        } else {
            flipOrPass(video, isFlipped)
        }
    }

    private fun flipOrPass(video: File, isFlipped: Boolean): Single<File> {
        return Single.create { emitter: SingleEmitter<File> ->
            flip(isFlipped, video, emitter)
        }
    }

    private fun flip(
        shouldFlip: Boolean,
        video: File,
        emitter: SingleEmitter<File>
    ) {
        // When no flip is requested, the original file is emitted without re-encoding.
        if (shouldFlip) {
            // The output name is fixed, so each flip overwrites the previous flippedVideo.mp4 in
            // the cache directory.
            val outputFile = videoFile(context,"flippedVideo")
            Mp4Composer(video.absolutePath, outputFile.absolutePath)
                .fillMode(FillMode.PRESERVE_ASPECT_FIT)
                .flipHorizontal(true)
                .listener(object : Mp4Composer.Listener {
                    override fun onProgress(progress: Double) {}

                    override fun onCompleted() {
                        emitter.onSuccess(outputFile)
                    }

                    override fun onCanceled() {
                        emitter.onError(Exception("Cancelled"))
                    }

                    override fun onFailed(p0: Exception?) {
                        // A null failure from the composer is still turned into an error, so the
                        // Single always terminates.
                        emitter.onError(p0 ?: Exception("Unknown Error"))
                    }
                })
                .start()
        } else {
            emitter.onSuccess(video)
        }
    }

    private fun saveFrame(video: File, isFlipped: Boolean): Single<File> {
        return Single.create { emitter: SingleEmitter<File> ->
            captureFrame(video, isFlipped, emitter)
        }
    }

    private fun captureFrame(
        video: File,
        isFlipped: Boolean,
        emitter: SingleEmitter<File>
    ) {
        Glide.with(context)
            .asBitmap()
            .load(video)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .skipMemoryCache(true)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    emitter.onError(Exception("Frame extraction failed"))
                }

                override fun onLoadCleared(
                    placeholder: Drawable?
                ) {

                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    saveBitmap(resource, transition)
                }


                private fun saveBitmap(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val file = imageFile(context, "photo")
                    val out = BufferedOutputStream(FileOutputStream(file))
                    val finalBitmap = if (isFlipped) {
                        val matrix = Matrix().apply {
                            // A -1 x scale mirrors the frame left to right. createBitmap applies
                            // it across the full width and height.
                            preScale(-1f, 1f)
                        }
                        Bitmap.createBitmap(resource, 0, 0, resource.width, resource.height, matrix, false)
                    } else {
                        resource
                    }
                    // The stream is closed by use even if compress throws, but emitter.onSuccess
                    // is then never reached.
                    out.use { finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    emitter.onSuccess(file)
                }
            })
    }

    fun imageFile(context: Context, prefix: String) =
        cacheFile(context, prefix,".jpg")

    fun videoFile(context: Context, prefix: String) =
        cacheFile(context, prefix,".mp4")

    /**
     * The file name has no unique part, so calls with the same prefix and extension reuse one
     * file.
     */
    private fun cacheFile(context: Context, prefix: String, extension: String) =
        File(context.cacheDir, "$prefix$extension")

    private fun videoDuration(video: File, context: Context): Long {
        if (!video.exists()) return 0
        val retriever = MediaMetadataRetriever()
        // The path is passed as a Uri with no scheme.
        retriever.setDataSource(context, Uri.parse(video.absolutePath))
        val time =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).orEmpty()
        // The retriever is released before parsing, but an exception from setDataSource would skip
        // the release.
        retriever.release()
        return time.toLongOrNull() ?: 0L
    }
}
