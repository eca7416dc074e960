/*
 * Runs a capture screen where a tap on the capture button takes a photo and a hold records a video
 * of up to 15 seconds, optionally lighting the torch first, then opens an edit screen with the
 * saved file. onViewCreated binds the views, asks for permissions, builds the progress timer and
 * wires the buttons, and the camera is only configured once permissions are granted.
 * CameraEventListener receives the camera's results: photos are written to a file, and videos are
 * processed off the main thread. Both kinds of result then reach onPhotoSaved. flashHandler marks
 * a torch-delayed capture that has not started yet, and resetUi restores the controls after every
 * outcome.
 */
package o

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import com.belsarel.R
import com.belsarel.core_lib.widget.TapHoldUpButton
import com.belsarel.lib.widget.CircleProgressBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.FileNotFoundException
import app.PermissionHelper as PermissionRequest

class MomentDefaultCameraFragment constructor() : Fragment(R.layout.fragment_moment_default_camera) {

    /**
     * Null until onViewCreated. Every view access goes through safe calls, so calls made without a
     * view do nothing.
     */
    private var binding: MomentCameraBinding? = null

    private val disposables = CompositeDisposable()
    /**
     * Lazy, so requireContext runs only on first use, after the fragment is attached.
     */
    private val outputUtil by lazy {
        VideoFlipper(
            requireContext(),
            1000
        )
    }

    /**
     * Holds the user's choice only. The camera's own flash is set to TORCH by runWithFlash and
     * back to OFF by turnOffFlash.
     */
    private var flashMode = Flash.OFF

    // Runs a capture after a short delay while the torch turns on.
    private var flashHandler: Handler? = null

    /**
     * Created in setupProgress, restarted on each recording start, and cancelled in resetUi and
     * onDestroy.
     */
    private var progressTimer: CountDownTimer? = null
    /**
     * Null when the host activity is another type, and the close-button calls are then skipped.
     */
    private val cameraActivity by lazy { requireActivity() as? CameraActivity }

    companion object {
        private const val TAG = "MomentDefaultCameraFragment"

        fun newInstance(): MomentDefaultCameraFragment {
            return MomentDefaultCameraFragment()
        }
    }

    /**
     * The binding must be set first because every following step reads it. Camera setup waits for
     * the permission grant.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MomentCameraBinding.bind(view)

        requestCameraPermissions()
        setupProgress()
        setUpClickListeners()
        loadThumbnails()
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.trackEvent("Moments", "Moment Create")
    }

    private fun loadThumbnails() {
        val context = requireContext()

        // Both thumbnails share the same rounded-border transformation.
        val imageRequestOptions = RequestOptions.bitmapTransform(
            RoundedBorderTransformation(context, 5, 5, "#ffffff", 4)
        )

        binding?.firstThumbnail?.let { thumbnail ->
            Glide.with(this)
                .load(thumbnailUrl("1"))
                .placeholder(R.color.white)
                .error(R.drawable.moment_gallery_image_icon_border)
                .apply(imageRequestOptions)
                .into(thumbnail)
        }

        binding?.secondThumbnail?.let { thumbnail ->
            Glide.with(this)
                .load(thumbnailUrl("2"))
                .placeholder(R.color.transparent)
                .error(R.drawable.moment_gallery_image_icon_border)
                .apply(imageRequestOptions)
                .into(thumbnail)
        }
    }

    /**
     * Distinct sig values give each thumbnail its own URL, and so its own Glide cache entry.
     */
    private fun thumbnailUrl(sig: String): String {
        return "https://source.unsplash.com/random/50X50?sig=$sig"
    }

    /**
     * Called only from the permission-granted callback. Binding to viewLifecycleOwner makes the
     * camera open and close with the view. It starts front-facing in video mode.
     */
    private fun setupCamera() {
        binding?.cameraView?.setLifecycleOwner(viewLifecycleOwner)

        binding?.cameraView?.facing = Facing.FRONT
        binding?.cameraView?.setMode(Mode.VIDEO)

        binding?.cameraView?.addCameraListener(CameraEventListener())
    }


    private fun setUpClickListeners() {
        binding?.flashIcon?.let { flashButton ->
            ClickHelper.setOnClick(flashButton) {
                toggleFlash()
            }
        }

        binding?.switchCameraButton?.let { switchCameraButton ->
            ClickHelper.setOnClick(switchCameraButton) {
                switchCamera()
            }
        }

        binding?.galleryContainer?.let { galleryButton ->
            ClickHelper.setOnClick(galleryButton) {
                requestStoragePermissions()
            }
        }

        // A tap maps to onClick, a press maps to onHoldStart, and a release maps to onHoldEnd.
        binding?.captureButton?.setOnButtonClickListener(object : TapHoldUpButton.OnButtonClickListener {
            override fun onHoldStart(v: View) {
                startVideo()
            }

            // A non-null flashHandler means the torch delay is still pending, so recording has not
            // started. Removing its callbacks cancels the start, and resetUi restores the
            // controls. Otherwise the running recording is stopped.
            override fun onHoldEnd(v: View) {
                val pendingStart = flashHandler
                if (pendingStart != null) {
                    pendingStart.removeCallbacksAndMessages(null)
                    flashHandler = null
                    resetUi()
                } else {
                    stopVideoIfRecording()
                }
            }

            override fun onClick(v: View) {
                // Blocks repeated taps until resetUi re-enables the button.
                binding?.captureButton?.disable()
                capturePhoto()
            }
        })
    }

    /**
     * The 15,000 maximum matches the 15,000 ms limit passed to takeVideo. The countdown ticks
     * every 80 ms and reports elapsed milliseconds, despite the variable name. For example, a tick
     * with 12,000 ms remaining sets progress to 3,000. onFinish sets the bar to full because the
     * last tick may stop short of zero.
     */
    private fun setupProgress() {
        binding?.progressBar?.setMax(15_000)
        progressTimer = object : CountDownTimer(15_000L, 80) {
            override fun onTick(millisUntilFinished: Long) {
                val progressInSeconds = 15_000L - millisUntilFinished
                binding?.progressBar?.setProgress(progressInSeconds)

                Logger.debug(
                    TAG,
                    "progressInSeconds: $progressInSeconds"
                )
            }

            override fun onFinish() {
                binding?.progressBar?.setProgress(15_000f)

                Logger.debug(
                    TAG,
                    "progressInSeconds: 15000"
                )
            }
        }
    }

    /**
     * turnOffFlash runs right after the snapshot request is issued, not after the picture result
     * arrives.
     */
    private fun capturePhoto() {
        if (binding?.cameraView?.isTakingVideo() == true) {
            // ignore photo requests while a video is being recorded.
            return
        }
        hideCaptureUi()

        runWithFlash {
            binding?.cameraView?.takePictureSnapshot()

            // turn the torch off again after taking the photo.
            turnOffFlash()
        }
    }

    /**
     * The capture UI is hidden before the possible 500 ms torch delay, so the controls disappear
     * at once. 15_000 caps the recording in milliseconds; releasing the button stops it earlier.
     */
    private fun startVideo() {
        // ignore start requests while a video is already being recorded.
        if (binding?.cameraView?.isTakingVideo() == true) {
            return
        }
        hideCaptureUi()

        runWithFlash {
            val rawVideo = outputUtil.videoFile(requireContext(), "rawVideo")
            binding?.cameraView?.takeVideo(rawVideo, 15_000)
        }
    }

    private fun stopVideoIfRecording() {
        // only stop when a recording is in progress.
        if (binding?.cameraView?.isTakingVideo() == true) {
            binding?.cameraView?.stopVideo()
        }
    }

    /**
     * With flash on, the torch is lit and the action is deferred 500 ms. The handler is stored in
     * flashHandler so that onHoldEnd and onDestroy can cancel it. The runnable clears flashHandler
     * before acting, so a later release goes to stopVideoIfRecording instead. With flash off, the
     * action runs at once and flashHandler stays null.
     */
    private fun runWithFlash(action: () -> Unit) {
        if (flashMode == Flash.ON) {
            binding?.cameraView?.setFlash(Flash.TORCH)

            // delay the action to give the torch a chance to take effect.
            val delayedRecordHandler = Handler()
            delayedRecordHandler.postDelayed({
                flashHandler = null
                action()
            }, 500)
            flashHandler = delayedRecordHandler
        } else {
            action()
        }
    }

    private fun turnOffFlash() {
        // Touches the camera only when the user chose flash on, so a flash left off is never
        // changed here.
        if (flashMode == Flash.ON) {
            binding?.cameraView?.setFlash(Flash.OFF)
        }
    }

    fun hideCaptureUi() {
        binding?.switchCameraButton?.alpha = 0f
        binding?.galleryContainer?.alpha = 0f
        // The flash icon is faded only for the back camera, the only facing in which switchCamera
        // makes it visible.
        if (binding?.cameraView?.facing == Facing.BACK) {
            binding?.flashIcon?.alpha = 0f
        }

        cameraActivity?.setCloseButtonVisible(false)
    }

    fun showCaptureUi() {
        binding?.switchCameraButton?.alpha = 1f
        binding?.galleryContainer?.alpha = 1f
        if (binding?.cameraView?.facing == Facing.BACK) {
            binding?.flashIcon?.alpha = 1f
        }

        cameraActivity?.setCloseButtonVisible(true)
    }

    override fun onStop() {
        super.onStop()

        // stop any recording in progress
        stopVideoIfRecording()
    }

    /**
     * Flips the facing, then shows the flash icon only for the back camera. flashMode itself is
     * kept as it was.
     */
    private fun switchCamera() {
        if (binding?.cameraView?.facing == Facing.BACK) {
            binding?.cameraView?.setFacing(Facing.FRONT)
        } else {
            binding?.cameraView?.setFacing(Facing.BACK)
        }

        binding?.flashIcon?.let { flashIcon ->
            if (binding?.cameraView?.facing == Facing.BACK)
                flashIcon.visibility = View.VISIBLE
            else flashIcon.visibility = View.GONE
        }
    }

    /**
     * Changes only the stored mode and the icon. The camera is affected at the next capture.
     */
    private fun toggleFlash() {
        if (flashMode == Flash.OFF) {
            flashMode = Flash.ON
            binding?.flashIcon?.setImageResource(R.drawable.icon_flash_on)
        } else {
            flashMode = Flash.OFF
            binding?.flashIcon?.setImageResource(R.drawable.icon_flash_off)
        }
    }

    private fun requestCameraPermissions() {
        // setupCamera runs only when all three permissions are granted. On denial, a Snackbar
        // anchored to the gallery container offers a shortcut to the app settings.
        PermissionRequest.with(requireActivity())
            .permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
            .onGranted {
                setupCamera()
            }
            .onDenied {
                binding?.galleryContainer?.let { galleryButton ->
                    Snackbar.make(
                        galleryButton,
                        resources.getString(R.string.moment_gallery_permission_settings_message),
                        Snackbar.LENGTH_LONG
                    )
                        .setAction(
                            resources.getString(R.string.create_post_permission_settings_title)
                        ) {
                            openAppSettings()
                        }.show()
                }
            }
            .request()
    }

    private fun requestStoragePermissions() {
        // On grant, it opens the gallery screen with the "camera" argument. On denial, the
        // Snackbar is anchored to the view found by R.id.galleryFrameLayout.
        PermissionRequest.with(requireActivity())
            .permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .onGranted {
                openCameraScreen()
            }
            .onDenied {
                Snackbar.make(
                    requireView().findViewById(R.id.galleryFrameLayout),
                    resources.getString(R.string.moment_gallery_permission_settings_message),
                    Snackbar.LENGTH_LONG
                )
                    .setAction(
                        resources.getString(R.string.create_post_permission_settings_title)
                    ) {
                        openAppSettings()
                    }.show()
            }
            .request()
    }

    /**
     * Open the settings for *this* app, so the user can enable permissions.
     */
    private fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI selects this app's details page in system settings.
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }
        startActivity(intent)
    }

    /**
     * Receives both saved photo paths and processed video paths. The UI is reset before the edit
     * screen is launched with request code 1005.
     */
    private fun onPhotoSaved(path: String) {
        resetUi()
        MomentPostMediaEditActivity.startForResult(
            requireActivity(),
            path,
            1005
        )
    }

    /**
     * Called after photos, processed videos, errors and cancelled holds. It cancels and hides the
     * progress display, restores the controls, turns off the torch, rewinds the bar, re-enables
     * the button and hides any loading dialog.
     */
    private fun resetUi() {
        progressTimer?.cancel()

        requireView().findViewById<CircleProgressBar>(R.id.circleProgressBar).visibility = View.GONE

        showCaptureUi()
        turnOffFlash()
        binding?.progressBar?.setProgressWithAnimation(0f)
        binding?.captureButton?.enable()

        LoadingDialog.hide()
    }

    private fun openCameraScreen() {
        MomentGalleryActivity.start(requireContext(), "camera")
    }

    override fun onDestroy() {
        // Cancels a pending torch-delayed capture, discards running video processing and stops the
        // timer, so none of them reach this fragment after it is destroyed.
        flashHandler?.removeCallbacksAndMessages(null)
        disposables.clear()
        progressTimer?.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Handles photo, video and error events of the camera.
     */
    inner class CameraEventListener : CameraListener() {
        /**
         * Timestamps from elapsedRealtime, which recordedLongEnough compares.
         */
        private var recordStartTime = 0L
        private var recordEndTime = 0L

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            val photo = outputUtil.imageFile(requireContext(), "photo")
            // A null or missing file is reported as FileNotFoundException, which leads to resetUi.
            result.toFile(photo) {
                if (it != null && it.exists()) {
                    onPhotoSaved(it.absolutePath)
                } else {
                    reportError(FileNotFoundException())
                }
            }
        }

        override fun onVideoRecordingStart() {
            super.onVideoRecordingStart()
            recordStartTime = SystemClock.elapsedRealtime()

            requireView().findViewById<CircleProgressBar>(R.id.circleProgressBar).visibility =
                View.VISIBLE

            // Cancelling before starting restarts the countdown from 15 seconds.
            progressTimer?.cancel()
            progressTimer?.start()
        }

        override fun onVideoRecordingEnd() {
            super.onVideoRecordingEnd()
            // resetUi re-enables the button, so it is disabled again right after, to block input
            // while the video is processed. The loading dialog appears only for recordings of at
            // least one second. For example, a start at 10,000 ms and an end at 10,600 ms gives
            // 600 ms, so no dialog is shown.
            resetUi()

            recordEndTime = SystemClock.elapsedRealtime()

            binding?.captureButton?.disable()
            if (recordedLongEnough()) {
                LoadingDialog.show(
                    requireContext(),
                    getString(R.string.loading_please_wait_label),
                    false
                )
            }
        }

        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)

            val rawVideo = result.file
            // Processing runs on the io scheduler and delivers on the main thread. The flag tells
            // processing whether the front camera was used. Success goes to onPhotoSaved, and
            // failure goes to reportError.
            val videoProcessDisposable = outputUtil
                .process(rawVideo, result.facing == Facing.FRONT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        reportError(it)
                    },
                    onSuccess = {
                        onPhotoSaved(it.absolutePath)
                    }
                )
            // Adding the subscription to disposables lets onDestroy discard it.
            DisposableUtils.addTo(videoProcessDisposable, disposables)
        }

        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)

            reportError(exception)
        }

        /**
         * A "stop failed" error on a recording under one second falls back to a snapshot and
         * returns without resetting. That snapshot then arrives in onPictureTaken, which resets
         * the UI through onPhotoSaved. Errors with other messages, or with no message, go straight
         * to resetUi.
         */
        private fun reportError(e: Throwable) {
            Logger.error(TAG, e.message, e)

            e.message?.let { msg ->
                if (msg.contains("stop failed") && !recordedLongEnough()) {
                    // the recording was too short, so take a photo instead.
                    binding?.cameraView?.takePictureSnapshot()
                    return
                }
            }

            resetUi()
        }

        /**
         * The difference is in milliseconds. For example, 999 gives false and 1,000 gives true.
         * Before any recording, both times are 0, so the result is false.
         */
        fun recordedLongEnough(): Boolean {
            val diff = recordEndTime - recordStartTime
            return diff >= 1000L
        }
    }
}
