/*
 * Runs the video tab of the post picker around a 30-second countdown. Tapping record checks the
 * audio permission, swaps record for stop, locks camera switching, tells the host activity it is
 * recording and starts the timer, whose ticks write the elapsed time as mm:ss. Stop, the timer
 * finishing, reaching zero or being reset all lead into resetUi, which restores the views, tells
 * the activity recording ended, and stops and resets the timer. Flash and camera facing go
 * straight to the host activity, which also resumes and releases the camera with the fragment's
 * lifecycle.
 */
package o

import android.Manifest
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.belsarel.R
import io.github.krtkush.lineartimer.LinearTimerView
import o.LinearTimer as CountdownTimer
import java.util.concurrent.TimeUnit

class CreatePostPickerVideoFragment: BaseFragment(), View.OnClickListener {

  /**
   * The fragment must be hosted by CreatePostPickerActivity; otherwise the first use of this
   * property throws ClassCastException.
   */
  private val pickerActivity by lazy { context as CreatePostPickerActivity }

  private var timer: CountdownTimer? = null

  override fun setupViews() {
    super.setupViews()
    setupTimer()
    setupClickListeners()
  }

  private fun setupTimer() {

    // The 30000 ms duration is repeated as a literal in onTick and in both setRecording calls, so
    // all of them must change together.
    timer = CountdownTimer.Builder()
      .timerView(requireView().findViewById<LinearTimerView>(R.id.linearTimer))
      .duration(30000L)
      .listener(object : TimerListener {
        override fun onFinish() {
          Logger.d(TAG, "animationComplete")
          resetUi()
        }

        override fun onTick(timeInMillis: Long) {

          // timeInMillis is the time remaining, so this is the elapsed time; for example, 18500
          // left gives 11500 elapsed, 0 minutes and 11 seconds, shown as " 00:11".
          val millis = 30000 - timeInMillis
          val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
          val seconds = (TimeUnit.MILLISECONDS.toSeconds(millis)
            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))

          Logger.d(TAG, "timerTick :: $timeInMillis")
          Logger.d(TAG, "seconds remaining: :: ${timeInMillis / 1000}")
          Logger.d(TAG, "count up timer remaining: :: $millis")
          val pretty = " %02d:%02d".format(minutes, seconds)
          Logger.d(TAG, "count up pretty count: :: $pretty")
          // Wrapped in runOnUiThread so the label update runs on the main thread whichever thread
          // delivers the tick.
          requireActivity().runOnUiThread {
            requireView().findViewById<TextView>(R.id.timerTextView).text =
              " %02d:%02d".format(minutes, seconds)
          }

          // A tick at zero resets the UI too, so resetUi can run here and again from onFinish;
          // reset only calls stop while the timer is still ACTIVE.
          if (timeInMillis.toInt() == 0) {
            resetUi()
          }// end if

        }// override fun onTick

        override fun onReset() {
          Logger.d(TAG, "onTimerReset")
          resetUi()
        }
      })
      .interval(3, 1000L)
      .build()

  } // end setupTimer

  private fun setupClickListeners() {
    requireView().findViewById<View>(R.id.cameraFacingBTN).setOnClickListener(this)
    requireView().findViewById<View>(R.id.flashBTN).setOnClickListener(this)
    requireView().findViewById<ImageView>(R.id.videoImageView).setOnClickListener(this)
    requireView().findViewById<ImageView>(R.id.videoStopBTN).setOnClickListener(this)
  }

  /**
   * Blinks the hint without end by fading from 0 to 1 over 1000 ms and reversing; resetHint clears
   * it.
   */
  private fun startHintAnimation() {
    val anim: Animation = AlphaAnimation(0.0f, 1.0f)
    anim.duration = 1000 //You can manage the time of the blink with this parameter
    anim.startOffset = 20
    anim.repeatMode = Animation.REVERSE
    anim.repeatCount = Animation.INFINITE
    requireView().findViewById<TextView>(R.id.hintTXT).startAnimation(anim)
  }

  private fun resetHint() {
    requireView().findViewById<TextView>(R.id.hintTXT).clearAnimation()
    requireView().findViewById<TextView>(R.id.hintTXT).text = getString(R.string.post_picker_video_tap_to_record)
    requireActivity().runOnUiThread {
      requireView().findViewById<TextView>(R.id.timerTextView).text = " %02d:%02d".format(0, 0)
    }
  }

  private fun disableVideoButton() {
    requireView().findViewById<ImageView>(R.id.videoImageView).isEnabled = false
    requireView().findViewById<ImageView>(R.id.videoImageView).isClickable = false
  }

  fun enableVideoButton() {
    requireView().findViewById<ImageView>(R.id.videoImageView).isEnabled = true
    requireView().findViewById<ImageView>(R.id.videoImageView).isClickable = true
  }

  private fun startRecording() {
    if (context.request(Manifest.permission.RECORD_AUDIO, 101)) {
      requireView().findViewById<ImageView>(R.id.videoImageView).visibility = View.GONE
      requireView().findViewById<ImageView>(R.id.videoStopBTN).visibility = View.VISIBLE
      requireView().findViewById<View>(R.id.cameraFacingBTN).isEnabled = false
      requireView().findViewById<View>(R.id.cameraFacingBTN).isClickable = false
      pickerActivity.setRecording(true, 30000)
      timer?.start()
      requireView().findViewById<TextView>(R.id.hintTXT).text = getString(R.string.post_picker_video_tap_to_stop)
      startHintAnimation()
    }
  }

  private fun resetUi() {
    requireView().findViewById<ImageView>(R.id.videoImageView).visibility = View.VISIBLE
    requireView().findViewById<ImageView>(R.id.videoStopBTN).visibility = View.GONE
    requireView().findViewById<View>(R.id.cameraFacingBTN).isEnabled = true
    requireView().findViewById<View>(R.id.cameraFacingBTN).isClickable = true
    resetHint()
    // Every reset leaves the record button disabled; only the public enableVideoButton turns it
    // back on.
    disableVideoButton()
    pickerActivity.setRecording(false, 30000)

    reset()
  }// end resetUi

  private fun reset() {
    // Any exception from stop or reset is logged and swallowed, so it never escapes resetUi into
    // the tick or click that triggered it.
    try {
      if (timer?.getState() == TimerState.ACTIVE) {
        timer?.stop()
      }
      timer?.reset()
    } catch (e: Exception) {
      Logger.e(TAG, "Error reseting timer: ${e.message}", e)
    }
  }

  override fun onResume() {
    super.onResume()

    pickerActivity.resumeCamera()

    if (timer?.getState() == TimerState.PAUSED) {
      timer?.resume()
    }

  }

  override fun onStop() {
    if (timer?.getState() == TimerState.ACTIVE) {
      timer?.stop()
    }
    super.onStop()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    pickerActivity.releaseCamera()
  }

  override fun onClick(v: View) {

    // Views are compared with fresh findViewById lookups, so any other view given this listener
    // falls through and does nothing.
    if (v == requireView().findViewById<View>(R.id.cameraFacingBTN)) {
      pickerActivity.switchCamera()
    } else if (v == requireView().findViewById<View>(R.id.flashBTN)) {
      pickerActivity.toggleFlash()
    } else if (v == requireView().findViewById<ImageView>(R.id.videoImageView)) {
      logClick("videoImageView")
      startRecording()
    } else if (v == requireView().findViewById<ImageView>(R.id.videoStopBTN)) {
      logClick("videoStopBTN")
        resetUi()
    }

  }

  override fun getLayoutId() = R.layout.fragment_create_post_picker_video

  companion object {

    private val TAG = "CreatePostPickerVideoFragment"

  } // end companion

} // end CreatePostPickerVideoFragment
