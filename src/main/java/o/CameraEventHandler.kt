package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.fenriro.sdk.entity.RecordedVideoInfo
import com.fenriro.sdk.manager.IEventCallback
import com.fenriro.sdk.types.Data
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Routes recording and screenshot events. Short recordings are reduced to a saved frame, and
 * subclasses receive the video, photo or error.
 */
abstract class CameraEventHandler(
    private val context: Context,
    private val compositeDisposable: CompositeDisposable,
    private val minVideoLength: Int
) : IEventCallback {

    override fun onVideoRecordingStatusChange(status: Boolean) {

    }

    override fun onVideoRecordingFinished(info: RecordedVideoInfo) {
        val video = File(info.filePath)
        // recordedLength is compared directly with minVideoLength, so both must be in the same
        // unit.
        if (info.recordedLength < minVideoLength) {
            processVideo(video)
        } else {
            onVideoReady(video)
        }
    }

    override fun onEditedImageReady(p0: Bitmap) {

    }

    private fun processVideo(video: File) {
        Glide.with(context)
            .asBitmap()
            .load(video)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .skipMemoryCache(true)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(
                    placeholder: Drawable?
                ) {

                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    saveResult(resource, transition)
                }


                private fun saveResult(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The first frame takes the same save path as a screenshot, so a short clip
                    // reaches onPhotoSaved rather than onVideoReady.
                    onScreenshotReady(resource)
                }
            })
    }

    override fun onScreenshotReady(bitmap: Bitmap) {
        // Saving runs on the io scheduler, and results come back on the main thread for the
        // subclass callbacks.
        val saveDisposable = Observable.fromCallable {
            saveScreenshot(bitmap)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ photo ->
                if (photo.exists()) {
                    onPhotoSaved(photo)
                } else {
                    // A returned file that does not exist is reported as an error with an empty
                    // message.
                    onError(Exception(""))
                }
            }, { throwable ->
                onError(throwable)
            })
        // Tracked in the shared disposable, so clearing it drops any pending result callbacks.
        saveDisposable.addTo(compositeDisposable)
    }

    private fun saveScreenshot(bitmap: Bitmap): File {
        // A null result from saveBitmapToCache becomes an exception, which the subscriber passes to
        // onError.
        return AndroidUtils.saveBitmapToCache(bitmap) ?: throw Exception("")
    }

    override fun onHQPhotoReady(p0: Bitmap) {

    }

    override fun onImageProcessed(p0: Bitmap) {
    }

    override fun onCameraOpenError(p0: Throwable) {
    }

    override fun onCameraStatus(status: Boolean) {

    }

    override fun onEditingModeFaceFound(p0: Boolean) {

    }

    override fun onFrameRendered(data: Data, p1: Int, p2: Int) {

    }

    abstract fun onVideoReady(video: File)

    abstract fun onPhotoSaved(photo: File)

    abstract fun onError(throwable: Throwable)
}
