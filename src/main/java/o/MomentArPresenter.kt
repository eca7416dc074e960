package o

import android.app.Activity
import android.view.SurfaceView
import com.fenriro.sdk.manager.ArCameraManager
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/** What the AR camera's presenter hands back to MomentArCameraFragment: the photo or video taken, or an error. */
interface CaptureCallback {
    fun onPhotoTaken(file: File)

    fun onVideoRecorded(file: File)

    fun onError(throwable: Throwable)
}

/**
 * The AR camera's presenter (o.MomentArCameraFragment; CameraActivity's set-up, o.CameraPresenter): drives the AR engine's
 * camera manager, whose events come back through o.CameraEventHandler to the fragment's CaptureCallback. The set-up fails
 * when the engine does not start (always in this build: its camera manager is a stand-in with no camera).
 */
class MomentArPresenter(private val activity: Activity) {

    private val disposables = CompositeDisposable()
    private var cameraManager: ArCameraManager? = null
    private var captureCallback: CaptureCallback? = null
    private var cameraStarted = false
    private var recording = false

    // Clips shorter than a second come back as a photo (CameraEventHandler), as on the normal camera.
    private val eventHandler = object : CameraEventHandler(activity, disposables, 1000) {
        override fun onVideoReady(video: File) {
            captureCallback?.onVideoRecorded(video)
        }

        override fun onPhotoSaved(photo: File) {
            captureCallback?.onPhotoTaken(photo)
        }

        override fun onError(throwable: Throwable) {
            captureCallback?.onError(throwable)
        }
    }

    fun attach(callback: SetupCallback) {
        try {
            ArCameraManager.initialize(activity.applicationContext)
        } catch (e: Exception) {
            callback.onError(e)
            return
        }
        cameraManager = ArCameraManager(activity.applicationContext, eventHandler)
        callback.onComplete()
    }

    fun setSurfaceView(surfaceView: SurfaceView) {
        cameraManager?.attachSurface(surfaceView)
    }

    fun setCaptureCallback(callback: CaptureCallback) {
        captureCallback = callback
    }

    /** Called once the camera permissions are granted. */
    fun startCamera() {
        cameraStarted = true
        cameraManager?.openCamera()
    }

    fun switchCamera() {
        cameraManager?.switchCamera()
    }

    fun close() {
        activity.finish()
    }

    fun clearEffect() {
        cameraManager?.unloadEffect()
    }

    /** An effect's asset path, or a colour filter's own config (CameraFilterConfig.toJson(id)). */
    fun loadEffect(effect: String) {
        cameraManager?.loadEffect(effect)
    }

    /** The custom filter's values (CameraFilterConfig.toJson()). */
    fun applyFilterConfig(json: String) {
        cameraManager?.setEffectParams(json)
    }

    /** The text colour as a JSON array [r, g, b, a], each 0..1. */
    fun setTextColor(rgba: String) {
        cameraManager?.setTextColor(rgba)
    }

    /** The effects are the app's assets (EffectListProvider), so there is nothing to fetch: the effect is ready at once. */
    fun downloadEffect(name: String, callback: DownloadCallback) {
        callback.onComplete()
    }

    fun takePhoto() {
        cameraManager?.takePhoto()
    }

    fun startRecording() {
        recording = true
        cameraManager?.startVideoRecording(File(activity.cacheDir, "arVideo.mp4").absolutePath)
    }

    /** Stops a recording in progress (the fragment's hold end or 15-second timer, or the camera stopping). */
    fun stopRecording() {
        if (recording) {
            recording = false
            cameraManager?.stopVideoRecording()
        }
    }

    fun onStart() {
        if (cameraStarted) cameraManager?.openCamera()
    }

    fun onResume() {
        cameraManager?.play()
    }

    fun onPause() {
        cameraManager?.pause()
    }

    /** Also called as the fragment is destroyed. */
    fun onStop() {
        stopRecording()
        cameraManager?.closeCamera()
    }
}
