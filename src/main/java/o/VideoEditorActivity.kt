/*
 * Runs the video step of post creation: a trimming view with a filter tab and a trim tab, then
 * Mp4Composer applies the chosen filter, then the result is compressed and queued with
 * FileUploader before the upload screen opens. Control runs from the Next button to
 * videoTrimmingView.trim, through onTrimStarted and onTrimFinished, the composer listener,
 * saveVideo and the compressor listener. LoadingDialog stays up throughout and is hidden on
 * cancel, failure or completion. attachBaseContext, onResume and onPause run the same kind of
 * reflective chain through ClassResolver on the application context as PostEditorActivity before
 * their superclass calls.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.google.android.material.tabs.TabLayout
import com.marvhong.videoeffect.FillMode
import com.marvhong.videoeffect.composer.Mp4Composer
import com.marvhong.videoeffect.helper.MagicFilterFactory
import com.belsarel.R
import kotlinx.android.synthetic.main.activity_create_post_video_editor.*
import java.io.File

class VideoEditorActivity : BaseActivity(), OnTrimVideoListener {

    /**
     * Set from the "VideoPath" extra in initViews, which must happen before setupTrimView because
     * that method requires it to be non-null.
     */
    private var videoPath: String? = null
    /**
     * Kept so that onDestroy can cancel a composition that is still running; it stays null until a
     * trim has finished.
     */
    private var composer: Mp4Composer? = null

    override fun getLayoutId() = R.layout.activity_create_post_video_editor

    override fun initViews() {
        // If the extra is missing, videoPath is null and setupTrimView then throws on the non-null
        // assertion.
        videoPath = bundle.getString("VideoPath")
        Logger.d("snow", "videoPath: $videoPath")
        setupTabsAndButtons()
        setupTrimView()
        // Starts on the filter title to match the filter view that setupTrimView has just shown,
        // which assumes tab 0 is the initial tab.
        updateTitle(0)
    }

    private fun setupTrimView() {
        videoTrimmingView.setVideoPath(this.videoPath!!)
        videoTrimmingView.setOnTrimVideoListener(this)
        videoTrimmingView.setFilterShown(true)
        videoTrimmingView.updateFilterView()
    }

    private fun setupTabsAndButtons() {
        editorTL.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab 0 shows the filter strip; any other tab hides the filter and shows the trim
                // controls.
                updateTitle(tab!!.position)
                // refresh runs after either branch, so the view redraws in its new mode.
                runOnUiThread {
                    if (tab.position == 0) {
                        videoTrimmingView.setFilterShown(true)
                        videoTrimmingView.updateFilterView()
                    } else {
                        videoTrimmingView.setFilterShown(false)
                        videoTrimmingView.setShowTrim(true)
                    }
                    videoTrimmingView.refresh()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        backBTN.setOnSafeClickListener {
            onBackPressed()
        }

        // The button fades out before trimming starts so it cannot be pressed again during
        // processing; onResume fades it back in.
        nextBTN.setOnSafeClickListener {
            hideNextButton()
            videoTrimmingView.trim()
        }
    }

    private fun showNextButton() {
        nextBTN.fadeIn()
    }

    private fun hideNextButton() {
        nextBTN.fadeOut()
    }

    /**
     * Only position 0 gets the filter title, and every other tab position gets the trim title.
     */
    fun updateTitle(position: Int) {
        titleTXT.text = when (position) {
            0 -> getString(R.string.create_post_video_filter_title)
            else -> getString(R.string.create_post_video_trim_title)
        }
    }

    override fun onTrimStarted() {
        Logger.d("snow", "startTrim")
        // The dialog opens as trimming begins; saveVideo later changes its message and calls
        // lock(true) for the final stage.
        LoadingDialog.show(getContext(), "Processing video...", false, 1)
        LoadingDialog.lock(false)
    }

    override fun onCancel() {
        Logger.d("CreatePostEditorActivity", "onCancel")
    }

    /**
     * url is the trimmed file. It is the composer's input, and it is also what gets compressed if
     * composition fails.
     */
    override fun onTrimFinished(url: String) {
        Logger.d("snow", "finishTrim: $url")
        // outputFile receives the filtered video, while compressedPath is a fixed compress.mp4 in
        // the cache directory, so every run targets the same path.
        val outputFile = FileStorage.createOutputPath(getContext(), "small_video/trimmedVideo", "filterVideo_")
        val compressedPath = StoragePath.cacheDir() + File.separator + "compress.mp4"
        composer = Mp4Composer(url, outputFile)
            .fillMode(FillMode.PRESERVE_ASPECT_FIT)
            .filter(MagicFilterFactory.getFilter())
            .mute(false)
            .flipHorizontal(false)
            .flipVertical(false)
            .listener(object : Mp4Composer.Listener {
                // The progress fraction is scaled to a percentage and truncated, so 0.425 becomes
                // 42.
                override fun onProgress(progress: Double) {
                    runOnUiThread {
                        LoadingDialog.setProgress((progress * 100).toInt())
                    }
                }
                // On success the filtered output, not the trimmed input, goes on to compression,
                // on the UI thread.
                override fun onCompleted() {
                    runOnUiThread {
                        Logger.d("snow", "onCompleted")
                        saveVideo(outputFile, compressedPath)
                    }
                }
                // A cancelled composition only hides the dialog, so nothing is compressed or
                // queued.
                override fun onCanceled() {
                    LoadingDialog.hide()
                }

                // On failure the unfiltered trimmed file is compressed instead, so the post can
                // still go ahead without the filter.
                override fun onFailed(exception: Exception) {
                    Logger.d("CreatePostEditorActivity", "mMp4Composer exception " + exception.message)
                    postSave(url, compressedPath)
                }
            }).start()
    }

    /**
     * Moves saveVideo onto the UI thread, because the failure callback is not wrapped in
     * runOnUiThread here.
     */
    private fun postSave(path: String, compressPath: String?) {
        runOnUiThread {
            saveVideo(path, compressPath)
        }
    }

    /**
     * Compresses path into compressPath, and the file queued for upload is the compressed output
     * rather than path. Both callers pass a non-null compressPath.
     */
    private fun saveVideo(path: String, compressPath: String?) {
        LoadingDialog.setMessage(getString(R.string.create_post_video_editor_finalizing))
        LoadingDialog.lock(true)
        VideoCompressor.compress(path, compressPath!!, object : VideoCompression.Listener {
            // Only a successful compression adds the file to FileUploader; opening the upload
            // screen is left to onComplete.
            override fun onSuccess(message: String?) {
                Logger.d(TAG, "successCompress: $message")
                Logger.d(TAG, "Final Video Path: $path")
                Logger.d(TAG, "Compressed Path: $compressPath")
                val videoFile = File(compressPath)
                FileUploader().addFile(videoFile.absolutePath)
            }

            // A failure hides the dialog and logs the message; nothing is added to the upload
            // queue here.
            override fun onFailure(message: String?) {
                LoadingDialog.hide()
                Logger.d(TAG, "failedCompress: $message")
            }

            // Hides the dialog and opens the "uploadvideo" route.
            override fun onComplete() {
                LoadingDialog.hide()
                Router.open(getContext(), "uploadvideo")
            }
        }) { }
    }

    /**
     * Request code 1007 with RESULT_OK clears the upload queue and passes the same "exit" result
     * upward, so this screen closes as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1007 && resultCode == Activity.RESULT_OK) {
            FileUploader().clear()
            val intent = Intent()
            intent.putExtra("exit", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        private const val TAG = "CreatePostEditorActivity"

        /**
         * Used only ORed with 0xaa: 0x05 | 0xAA = 0xAF = 175, so the first string in
         * attachBaseContext has 175 + 5 = 180 chars.
         */
        private const val DECODE_KEY = 5

        private val ENCODED_BYTES = byteArrayOf(69, -35, 96, -34, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13, -3,
            29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22, 2,
            45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36, 24,
            -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14, -52,
            -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1, 14,
            -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24,
            -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47,
            15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61,
            -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2,
            1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        // Rebuilds a string from ENCODED_BYTES, each char derived from the previous one
        private fun unscramble(length: Short, key: Short, offset: Short): String {
            // The first char is key * 2 + 57 truncated to a byte. Each later char is the running
            // value minus the next data byte minus 5, and only the low 8 bits are kept per char.
            var current = key * 2 + 57
            val data: ByteArray? = ENCODED_BYTES
            // The output has length + 5 chars, so length + 5 must not be negative or the
            // allocation fails.
            val size = length + 5
            // Unlike decode in PostEditorActivity, cursor is read before it is incremented, so the
            // first byte read is at offset + 4 and the last at offset + length + 7.
            var cursor = offset + 4
            val bytes = ByteArray(size)
            var index = -1
            val last = size - 1
            if (data == null) {
                cursor++
                index = -1
                current = current - last - 5
            }
            while (true) {
                index++
                bytes[index] = current.toByte()
                if (index == last) {
                    // ISO-8859-1 keeps a one-to-one byte-to-char mapping, so the string length
                    // equals size.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val b = data!![cursor]
                cursor++
                current = current - b - 5
            }
        }

    }

    /**
     * Same chain as PostEditorActivity.onResume; once the superclass has resumed, it also fades
     * the Next button back in.
     */
    override fun onResume() {
        var currentContext: Context? = baseContext
        if (currentContext == null) {
            // All arguments here come from ENCODED_BYTES entries or fixed numbers, so the
            // resulting names depend on that array staying unchanged.
            currentContext = Class.forName(unscramble(ENCODED_BYTES[11].toShort(), (-ENCODED_BYTES[191]).toByte().toShort(), 179.toShort()))
                .getMethod(unscramble(ENCODED_BYTES[164].toShort(), ENCODED_BYTES[11].toShort(), 204.toShort()))
                .invoke(null) as Context?
        }
        if (currentContext != null) {
            currentContext = currentContext.applicationContext
        }
        if (currentContext != null) {
            // Reflective runtime check on the application context
            val guard = try {
                (ClassResolver.resolve(
                    TextUtils.lastIndexOf("", '0', 0) + 179,
                    (-1 - Process.getGidForName("")).toChar(),
                    25 - View.MeasureSpec.getSize(0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Rethrowing the cause surfaces the exception the target threw rather than the
                // InvocationTargetException wrapper, and it skips super.onResume.
                throw e.cause ?: e
            }
            try {
                // On an empty string lastIndexOf returns -1, so index is 143 - (-1) = 144.
                val index = 143 - TextUtils.lastIndexOf("", '0')
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                // Uptime is positive while the device runs, so the third argument is 35 - 1 = 34.
                val uptime = SystemClock.uptimeMillis()
                (ClassResolver.resolve(
                    index,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                    35 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(guard, currentContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        showNextButton()
    }

    /**
     * Mirrors onResume but calls "value" on the guard object. After the superclass pause it
     * refreshes the trimming view.
     */
    override fun onPause() {
        var currentContext: Context? = baseContext
        if (currentContext == null) {
            currentContext = Class.forName(unscramble(ENCODED_BYTES[11].toShort(), (-ENCODED_BYTES[191]).toByte().toShort(), 179.toShort()))
                .getMethod(unscramble(ENCODED_BYTES[164].toShort(), ENCODED_BYTES[11].toShort(), 204.toShort()))
                .invoke(null) as Context?
        }
        if (currentContext != null) {
            currentContext = currentContext.applicationContext
        }
        if (currentContext != null) {
            val guard = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 178,
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    25 - (KeyEvent.getMaxKeyCode() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val index = 143 - TextUtils.lastIndexOf("", '0')
                // The process's CPU time is positive, so the char argument is (1 - 1), char code
                // 0.
                val cpuTime = Process.getElapsedCpuTime()
                (ClassResolver.resolve(
                    index,
                    ((if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) - 1).toChar(),
                    34 - TextUtils.getCapsMode("", 0, 0)
                ) as Class<*>).getMethod("value", Context::class.java).invoke(guard, currentContext)
            } catch (e: Throwable) {
                // Same unwrapping as the other calls; a failure skips super.onPause and the
                // refresh.
                throw e.cause ?: e
            }
        }
        super.onPause()
        videoTrimmingView.refresh()
    }

    /**
     * With a null newBase only the superclass call runs, and none of the reflective chain.
     */
    override fun attachBaseContext(newBase: Context?) {
        val appContext = newBase?.applicationContext
        if (appContext != null) {
            val guard = try {
                // AudioTrack.getMaxVolume is 1.0f, so the first argument is 1 + 177 = 178.
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(
                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 177,
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val length = (DECODE_KEY or 0xaa).toShort()
            val first = unscramble(length, ENCODED_BYTES[71].toShort(), ENCODED_BYTES[188].toShort())
            // One array byte serves as the length, as the key and, ORed with 0xdd, as the offset
            // for the second string.
            val secondLength = ENCODED_BYTES[188].toShort()
            val secondKey = secondLength.toByte()
            val second = unscramble(secondLength, secondKey.toShort(), (secondKey.toInt() or 0xdd).toShort())
            try {
                (ClassResolver.resolve(
                    Gravity.getAbsoluteGravity(0, 0) + 144,
                    View.combineMeasuredStates(0, 0).toChar(),
                    ImageFormat.getBitsPerPixel(0) + 35
                ) as Class<*>).getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.java)
                    .invoke(guard, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The activity receives its base context only after both reflective calls succeed.
        super.attachBaseContext(newBase)
    }


    /**
     * Playback stops before the trimming view releases its resources; both onDestroy and
     * onBackPressed call this.
     */
    private fun releaseTrimView() {
        videoTrimmingView.stopPlayback()
        videoTrimmingView.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseTrimView()
        // Cancels a composition still in flight, and does nothing if no trim has finished yet.
        this.composer?.cancel()
    }

    /**
     * The trimming view is released after the superclass has handled back navigation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        releaseTrimView()
    }
}
